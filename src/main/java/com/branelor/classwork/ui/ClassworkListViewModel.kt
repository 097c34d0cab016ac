/*
 * Pages the current class's classwork through ClassworkPagingSource and reloads by invalidating
 * the source it created last. Four triggers call reload: a non-null value posted to
 * classworkUpdated, and later changes of the class, the user or the ward. Each invalidation makes
 * the Pager build a new source, which reads the class id again, so a class change loads the new
 * class.
 */
package com.branelor.classwork.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.auth.AuthRepository
import app.rooms.RoomUpdate
import badges.BadgesNotifier
import base.BaseViewModel
import classes.ClassesRepository
import classwork.ClassworkItem
import classwork.ClassworkRepository
import domain.ward.WardDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import resource.ResourceSuccess

/**
 * The selected class's classwork, paged. A pushed update of the class's classwork
 * ([classworkUpdated]), a change of class, user or ward reloads the list.
 */
class ClassworkListViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    private val classworkRepository: ClassworkRepository,
    val badgesNotifier: BadgesNotifier,
    getCurrentUserUseCase: WardDataSource,
    getCurrentWardUseCase: WardDataSource,
) : BaseViewModel() {

    /** The last classwork update pushed for the selected class. */
    val classworkUpdated = MutableLiveData<RoomUpdate?>()

    /**
     * The source the Pager created last; it is null before the first load, and reload then does
     * nothing.
     */
    private var pagingSource: ClassworkPagingSource? = null

    val pagingData: Flow<PagingData<ClassworkItem>> = Pager(
        PagingConfig(pageSize = ClassworkRepository.PAGE_SIZE, initialLoadSize = ClassworkRepository.PAGE_SIZE, enablePlaceholders = false)
    ) {
        // The class id is read each time the Pager asks for a new source, not once.
        ClassworkPagingSource(classworkRepository, classesRepository.currentClass.value.data.id).also { pagingSource = it }
    }.flow.cachedIn(viewModelScope)

    /**
     * Held in a field so that onCleared can remove this same instance; null values are ignored.
     */
    private val updateObserver: (RoomUpdate?) -> Unit = { if (it != null) reload() }

    init {
        // observeForever has no lifecycle owner, so the observer stays until onCleared removes it.
        classworkUpdated.observeForever(updateObserver)
        // drop(1) skips the first value each flow emits, so only later changes reload; the first
        // load is the Pager's own.
        merge(
            classesRepository.currentClass.drop(1),
            getCurrentUserUseCase.flow().drop(1),
            getCurrentWardUseCase.flow().drop(1),
        ).onEach { reload() }.launchIn(viewModelScope)
    }

    /** Loads the classwork again. */
    fun reload() {
        pagingSource?.invalidate()
    }

    override fun onCleared() {
        classworkUpdated.removeObserver(updateObserver)
        super.onCleared()
    }
}

/** Pages (from 1) of the classwork of class [roomId]. */
class ClassworkPagingSource(
    private val repository: ClassworkRepository,
    private val roomId: String,
) : PagingSource<Int, ClassworkItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassworkItem> {
        // A first load has no key and starts at page 1. The initial load size equals the page
        // size, so page N always covers the same items: if the page size is 20, page 3 holds items
        // 41 to 60.
        val page = params.key ?: 1
        // An empty page ends the list (nextKey null), and page 1 has no previous page. Any result
        // other than ResourceSuccess becomes an error that carries the result's text.
        return when (val result = repository.getClasswork(roomId, page, params.loadSize)) {
            is ResourceSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.isEmpty()) null else page + 1,
            )
            else -> LoadResult.Error(IllegalStateException("classwork page $page failed: $result"))
        }
    }

    /**
     * Finds the page holding the anchored item and returns that page's own number: prevKey 2 gives
     * 3, and on page 1, nextKey 2 gives 1. With no anchor it returns null, so the refresh starts
     * at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ClassworkItem>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
}
