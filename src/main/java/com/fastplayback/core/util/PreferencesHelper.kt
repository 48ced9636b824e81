package com.fastplayback.core.util

typealias PreferencesHelper = app.player.core.prefs.PreferencesHelper
