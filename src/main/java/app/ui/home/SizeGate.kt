package app.ui.home
