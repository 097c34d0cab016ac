/*
 * Shows a folder-by-folder list of documents and lets the user search it, refresh it and download
 * files from it, while the list state lives in DocumentsListViewModel. Picking a file in the
 * adapter goes through documentsCallback to the download dialog. The back button, the back press
 * and the view model's status flow together handle going up a folder and leaving the screen.
 * Changes of the current folder, the search text and swipe-to-refresh each call loadDirectory. The
 * adapter must be created in initAdapter before setupBinding reads it, because it is lateinit.
 */
package com.branelor.materials.documents.ui

import adapters.DocumentsAdapter
import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import base.onStateChanged
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.materials.R
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentOptions
import dagger.hilt.android.AndroidEntryPoint
import databinding.DocumentsBinding
import documents.DocumentsFragmentListener
import documents.DownloadFileDialogArgs
import download.DownloadFileManager
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.mappers.AppMappers

@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment<DocumentsBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_documents_hmh


    @Inject
    lateinit var viewModelFactory: AppMappers

    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    /**
     * Scoped to this fragment, while sharedMenuViewModel below is scoped to the activity and so
     * shared with the activity's other screens.
     */
    private val listViewModel by viewModels<DocumentsListViewModel>()

    /**
     * The base class reaches the list view model through this property.
     */
    override val viewModel: BaseViewModel
        get() = listViewModel

    private val sharedMenuViewModel by activityViewModels<SharedMenuViewModel>()
    /**
     * Keeps only the latest options chosen from the adapter (each selection overwrites the
     * previous one) and opens the download dialog for that file.
     */
    private val documentsCallback: (DocumentOptions) -> Unit = {
        documentOptions = it
        findNavController().navigate(R.id.downloadFileDialog, DownloadFileDialogArgs(
            DocumentFile(it.fileName, it.fileName, it.fileName, it.downloadFileUrl ?: it.fileUrl, it.fileExtension)).toBundle())
    }
    private lateinit var adapter: DocumentsAdapter
    private lateinit var searchView: SearchView
    private lateinit var searchItem: MenuItem
    private var documentOptions: DocumentOptions? = null
    /**
     * Zero means there is no folder to open at start, and setupToolbar only calls openFolder when
     * the value is non-zero.
     */
    private var initialFolderId = 0L

    /**
     * Enabled from creation, so while it is registered every back press goes to navigateUp, which
     * moves up one folder or, with an empty path, sets the status that pops this screen.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listViewModel.navigateUp()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        downloadFileManager.clear(requireActivity())
    }

    override fun initAdapter() {
        // The fragment can outlive its view, so this guard keeps one adapter across view
        // re-creations instead of building a new one each time.
        if (!::adapter.isInitialized) {
            adapter = DocumentsAdapter(listViewModel) { documentsCallback(it) }
        }
    }

    override fun setupToolbar() {
        binding.toolbar.menu.findItem(R.id.menuDashboard).setOnMenuItemClickListener {
            findNavController().popBackStack()
            true
        }

        if (initialFolderId != 0L) {
            lifecycleScope.launch {
                listViewModel.openFolder(initialFolderId)
            }
        }

        combine(sharedMenuViewModel.menuState, listViewModel.classesFlow) { _, classes ->
            classes
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, "")

        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the value the StateFlow holds when collection starts, so only a later
            // change of status, set by navigateUp at the root, pops the screen.
            listViewModel.status.drop(1).collect {
                findNavController().popBackStack()
            }
        }

        // Uses the view's scope, so this collector stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.folderPathFlow.collect { path ->
                binding.backButton.isVisible = path.isNotEmpty()
            }
        }

        // currentFolderState is distinctUntilChanged, so each new folder reloads once, and a new
        // view gets the latest folder again and reloads too.
        listViewModel.currentFolderState.observe(viewLifecycleOwner) {
            listViewModel.loadDirectory()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.loadingFlow.collect { binding.swipeRefresh.isRefreshing = it }
        }
        listViewModel.viewState.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
        }

        searchItem = binding.toolbar.menu.findItem(R.id.menuSearch)
        // The search item stays hidden whenever the preferences say search is disabled.
        searchItem.isVisible = !listViewModel.sharedPreferencesManager.isSearchDisabled()
        searchView = searchItem.actionView as SearchView
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        // Each change copies the query and reloads it. A blank query makes loadDirectory list the
        // current folder again instead of searching.
        searchView.onStateChanged(lifecycle) {
            listViewModel.searchQuery = searchView.query.toString()
            listViewModel.loadDirectory(refresh = true)
        }

        // Returning true from both methods lets the search view expand and collapse as usual.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
    }

    override fun setupBinding() {
        with(binding) {
            viewModel = listViewModel
            lifecycleOwner = this@DocumentsFragment

            val layout = swipeRefresh
            layout.setOnRefreshListener {
                listViewModel.loadDirectory(refresh = true)
                layout.isRefreshing = false
            }

            // The adapter is only set when the list has none of this type, so a view that already
            // holds it is left alone.
            if (recyclerView.adapter !is DocumentsAdapter) {
                recyclerView.adapter = adapter
            }

            // Registered with the view's lifecycle, so the callback is removed when the view is
            // destroyed and is added again for the next view.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
            backButton.setOnClickListener { listViewModel.navigateUp() }
            errorView.setListener(DocumentsFragmentListener(this@DocumentsFragment))
        }
    }
}
