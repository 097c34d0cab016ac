package factories

import app.remote.adapter.ApiAdapter
import domain.ward.WardDataSource

/** The streams data source of the selected ward. */
class StreamsSource(@JvmField val adapter: ApiAdapter, @JvmField val ward: WardDataSource)
