# The main page: view parent left% top% width% height% text ("!" = starts hidden)
lbl_titleapp - 0 0 60 8
cmd_openapp - 60 0 20 8 Apps
cmdmenu - 80 0 20 8 Menu
lblfakeads - 0 8 75 6 Ads
animatedgifview1 - 75 8 25 6
pnl_download - 0 14 100 64
segmentedcontrolview1 pnl_download 5 3 90 12
lbl_filenamesize pnl_download 5 18 90 10 Select file to convert...
btn_downloadmain pnl_download 20 32 60 14 Select Word file
!pnl_currentdown pnl_download 5 30 90 40
lbl_status_convert pnl_currentdown 0 0 100 40
numberprogressbar1 pnl_currentdown 5 55 90 35
!btn_convert pnl_download 20 75 60 14 Convert
!pnl_album - 0 14 100 64
xclv pnl_album 0 0 100 100
!cmd_gotoconvert pnl_album 20 40 60 15 Convert a file
navigation1 - 0 78 100 12
pnl_bannerads - 0 90 100 10
