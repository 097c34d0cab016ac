/*
 * Builds the objects that one activity's screens depend on and reads shared singletons through
 * singletonCImpl. Each provider field wraps a SwitchingProvider under a fixed binding id. The
 * companion's static builders take the graph as a parameter and assemble use cases from Retrofit
 * services and the current section. api() asks the singleton graph for its Retrofit on every call
 * and creates the requested service from it. messageFlagEvent is the only mutable state:
 * ActivityViewModelFactory overwrites it just before each view model is built, so anything built
 * during that step sees that view model's saved state.
 */
package app.di

import android.app.Activity
import api.HomeApi
import app.continuation.EventListLoader
import app.events.EventsRepository
import app.mappers.AppMappers
import app.remote.adapter.ApiAdapter
import B6.GetDisclaimerUseCase
import classdetails.ClassInfoApi
import classdetails.GetClassInfoUseCase
import com.branelor.media.athletics.data.AthleticsDataSourceFactory
import com.branelor.media.athletics.domain.GetDatesWithEventsUseCase
import com.branelor.media.dining.provider.repository.remote.api.DiningApi
import com.branelor.media.events.data.EventsDataSourceFactory
import com.branelor.media.events.provider.repository.remote.api.EventsApi
import com.google.android.gms.internal.measurement.k1_2
import components.ActivityComponent
import directory.DocumentDetailsUseCase
import directory.DocumentsApi
import directory.DocumentsDirectoryUseCase
import directory.DocumentsRepository
import directory.SearchDirectoryUseCase
import factories.CombinedFeedDataSourceFactory
import javax.inject.Provider
import androidx.lifecycle.SavedStateHandle
import repository.HomeRepository
import repository.HomeRepositoryImpl
import retrofit2.Retrofit
import school.SessionStore
import connection.ConnectionRef
import usecase.CurrentSectionUseCase
import usecases.DiningDataSourceFactory

/**
 * The activity graph over [singletonCImpl]: each provider builds its binding through
 * [SwitchingProvider] under the binding's id (a new object per get()); the builders that need the
 * activity graph are in the companion.
 */
class ActivityCImpl(
    @JvmField val singletonCImpl: AppModuleComponent,
    @JvmField val activity: Activity,
) : ActivityComponent {

    /**
     * Every provider made here uses group 1, the same group ActivityViewModelFactory passes for
     * view models, and it keeps this graph and the singleton graph for its builds.
     */
    private fun provider(id: Int): Provider<Any?> = SwitchingProvider(singletonCImpl, this, id, 1)

    // Providers, each by its binding id in SwitchingProvider.
    @JvmField val attachmentsApi: Provider<Any?> = provider(4)
    @JvmField val attachmentsRepository: Provider<Any?> = provider(7)
    @JvmField val mediaApi: Provider<Any?> = provider(8)
    @JvmField val behaviorRewardsSource: Provider<Any?> = provider(10)
    @JvmField val mediaRepository: Provider<Any?> = provider(11)
    @JvmField val behaviorNotesSource: Provider<Any?> = provider(13)
    @JvmField val behaviorOverviewSource: Provider<Any?> = provider(14)
    @JvmField val behaviorClassesSource: Provider<Any?> = provider(15)
    @JvmField val classInfoSource: Provider<Any?> = provider(17)
    @JvmField val classworkRepository: Provider<Any?> = provider(19)
    @JvmField val formsV2Api: Provider<Any?> = provider(23)
    @JvmField val formsV2Repository: Provider<Any?> = provider(34)
    @JvmField val newsArticlesApi: Provider<Any?> = provider(50)
    @JvmField val roomsFormsRepository: Provider<Any?> = provider(56)
    @JvmField val resourceStrings: Provider<Any?> = provider(59)
    @JvmField val staffRepository: Provider<Any?> = provider(64)
    @JvmField val streamsRepository: Provider<Any?> = provider(66)
    @JvmField val submitAssignmentRepository: Provider<Any?> = provider(70)
    /**
     * The ids here and the view-model ids in ActivityViewModelFactory are used with the same group
     * 1 and are all distinct, so a new binding needs an id that is absent from both lists.
     */
    @JvmField val assignmentApiProvider: Provider<Any?> = provider(71)

    /**
     * The saved state of the view model being built; [ActivityViewModelFactory] sets it from the
     * creation extras before each view model.
     */
    @JvmField var messageFlagEvent: SavedStateHandle = SavedStateHandle()

    /** The session's default school, read from the connections repository (id 54). */
    fun sessionStore(): SessionStore = SessionStore(singletonCImpl.connectionRefProvider.get() as ConnectionRef)

    /** A service of the backend's Retrofit (id 44). */
    fun <A> api(service: Class<A>): A = (singletonCImpl.retrofitProvider.get() as Retrofit).create(service)

    /** The sections repository (id 19), the current section of the screens. */
    fun currentSection(): CurrentSectionUseCase = singletonCImpl.measurementProvider.get() as CurrentSectionUseCase

    /**
     * Each call wraps a newly created DocumentsApi service in a new repository, so the three
     * document use cases below never share one.
     */
    private fun documentsRepository() = DocumentsRepository(api(DocumentsApi::class.java))

    /**
     * These static builders take the graph as a, reach singletons through a.singletonCImpl and
     * return a new object on each call. Most of them pair a Retrofit service from api() with
     * currentSection().
     */
    companion object {
        /** The days with events of the current section (athletics and calendar screens). */
        @JvmStatic
        fun athleticsSource(a: ActivityCImpl) = GetDatesWithEventsUseCase(a.api(EventsApi::class.java), a.currentSection())

        /** The athletics screen's pages of events. */
        @JvmStatic
        fun sportsEventsSource(a: ActivityCImpl) = AthleticsDataSourceFactory(a.api(EventsApi::class.java), a.currentSection())

        /** The calendar screen's pages of events. */
        @JvmStatic
        fun calendarEventsSource(a: ActivityCImpl) = EventsDataSourceFactory(a.api(EventsApi::class.java), a.currentSection())

        /** The events screen's loader: pages of the current section's events, times in the school's zone. */
        @JvmStatic
        fun eventListLoader(a: ActivityCImpl) = EventListLoader(a.singletonCImpl.buildSessionManager(), a.currentSection(), EventsRepository(a.api(EventsApi::class.java)))

        // Builds the class info use case over its own ClassInfoApi service; measurementClient
        // builds another object over a separate service of the same interface.
        @JvmStatic
        fun classInfoContentUseCase(a: ActivityCImpl) = GetClassInfoUseCase(a.api(ClassInfoApi::class.java))

        /** The class info's teachers-list use case (k1_2 in its class info API role). */
        @JvmStatic
        fun measurementClient(a: ActivityCImpl): k1_2 = k1_2(a.api(ClassInfoApi::class.java))

        // Needs nothing from the activity graph, so it only forwards to the singleton graph's feed
        // builder.
        @JvmStatic
        fun combinedFeedUseCase(a: ActivityCImpl): CombinedFeedDataSourceFactory = AppModuleComponent.buildFeedUseCase(a.singletonCImpl)

        /** The dining screen's pages of menus. */
        @JvmStatic
        fun diningDataSourceFactory(a: ActivityCImpl) = DiningDataSourceFactory(a.api(DiningApi::class.java), a.currentSection())

        // The disclaimer uses the same dining API and current section as diningDataSourceFactory,
        // but it gets its own service instance.
        @JvmStatic
        fun disclaimerUseCase(a: ActivityCImpl) = GetDisclaimerUseCase(a.api(DiningApi::class.java), a.currentSection())

        // Document details, built over a new documents repository like sectionsSource and
        // sectionsRepository.
        @JvmStatic
        fun documentDetailsDispatcher(a: ActivityCImpl) = DocumentDetailsUseCase(a.documentsRepository())

        /** The documents of a folder. */
        @JvmStatic
        fun sectionsSource(a: ActivityCImpl) = DocumentsDirectoryUseCase(a.documentsRepository(), AppMappers())

        /** The documents search. */
        @JvmStatic
        fun sectionsRepository(a: ActivityCImpl) = SearchDirectoryUseCase(a.documentsRepository(), AppMappers())

        /** The home of the section selected when it is loaded. */
        @JvmStatic
        fun homeRepository(a: ActivityCImpl): HomeRepository =
            HomeRepositoryImpl(ApiAdapter(a.api(HomeApi::class.java)), a.currentSection())
    }
}
