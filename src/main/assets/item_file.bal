# A row of the Files list
pnl_dl_item - 0 0 100 100
dl_img_thumb pnl_dl_item 2 10 15 80
dl_lbl_title pnl_dl_item 20 5 65 50
dl_lbl_des pnl_dl_item 20 55 65 40
dl_btn_menu pnl_dl_item 87 20 13 60 ...
