package app

typealias ActivityComponent = app.shared.core.di.component.ActivityComponent
