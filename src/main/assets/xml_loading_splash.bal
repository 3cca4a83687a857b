# The splash shown while the app starts
img_logo_app_loading - 35 35 30 20
