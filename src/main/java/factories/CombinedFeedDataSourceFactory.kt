package factories

import base.DispatcherProvider
import domain.ward.WardDataSource
import repository.DataRepository

/** Builds the combined feed's data sources over the chat repository for the selected ward. */
class CombinedFeedDataSourceFactory(
    @JvmField val repository: DataRepository,
    @JvmField val dispatchers: DispatcherProvider,
    @JvmField val ward: WardDataSource
)
