package app.di

import android.content.Context

/** Supplies the application context to the app's component. */
class AppModule(@JvmField val applicationContext: Context)
