// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder under a made-up name: the served holder is private to the library, so callers keep their wrapped database here.
package effect

/** Holds the wrapped database last handed out for one open helper. */
class ViewEffect(@JvmField var value: Any? = null)
