package com.fastplayback.core.injection.component

typealias ActivityComponent = app.shared.core.di.component.ActivityComponent
