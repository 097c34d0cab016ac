package app.di

/** The application-wide component that the Application asks for its singleton bindings. */
interface AppComponent
