/*
 * Shows one news article inside a bottom sheet dialog. onCreate takes the article from the
 * navigation arguments, and onCreateDialog builds everything from it: the bound layout, the
 * article HTML with a prepended stylesheet shown in a WebView, the author avatar and the cover
 * picture. A touch listener on the WebView uses its scroll position to decide whether the sheet's
 * parent may take over a drag.
 */
package com.branelor.media.news.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import M7.NewsDetailsDialogFragmentArgs
import M7.NewsTouchListener
import com.branelor.base.ClickListenerWrapper
import com.branelor.base.Resolver
import com.branelor.media.news.R
import com.branelor.media.news.databinding.NewsDetailsBinding
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: NewsDetailsBinding
    /**
     * Filled by the navigation component from the fragment's arguments bundle; first read in
     * onCreate.
     */
    private val args: NewsDetailsDialogFragmentArgs by navArgs()
    lateinit var newsArticle: NewsUI
    lateinit var imagesToGallery: Array<String>
    private lateinit var fab: FloatingActionButton

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result of request 111 re-enables fab; the isInitialized check stops a result that
        // arrives before fab is assigned from throwing UninitializedPropertyAccessException.
        if (requestCode == 111 && ::fab.isInitialized) {
            fab.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which reads newsArticle for the binding and the HTML;
        // the fragment lifecycle calls onCreate first.
        newsArticle = args.newsArticle
        imagesToGallery = newsArticle.galleryImages.toTypedArray()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, R.layout.news_details, null)
        // bind returns null when the layout is not a data-binding layout, and the !! turns that
        // into an immediate NullPointerException.
        binding = DataBindingUtil.bind<NewsDetailsBinding>(contentView)!!
        dialog.setContentView(contentView)
        // The content view only has a parent after setContentView, so this lookup must come after
        // it.
        val parent = contentView.parent as View
        BottomSheetBehavior.from(parent)

        dialog.setOnShowListener(
            ListenerExtensions.setDefaultBottomSheetDialogDismissOptions(
                dialog, listener = this
            )
        )

        binding.newsArticle = newsArticle

        binding.imageviewNewsPicture.setOnClickListener(ClickListenerWrapper {
            openGallery()
        })

        val content = newsArticle.parsedContent

        // Null or empty content hides the WebView, and nothing is loaded into it.
        if (content.isNullOrEmpty()) {
            binding.webviewNewsContent.visibility = View.GONE
        } else {
            binding.webviewNewsContent.settings.javaScriptEnabled = true
            binding.webviewNewsContent.settings.domStorageEnabled = true
            // Link navigation loads the requested URL into this same WebView and returns true.
            binding.webviewNewsContent.webViewClient = WebViewClientWrapper {
                binding.webviewNewsContent.loadUrl(it.url.toString())
                true
            }

            // Drops the "#" and the alpha byte of the ARGB hex string
            val colorHex = "#" + Integer.toHexString(Resolver.resolveColor(requireContext(), com.google.android.material.R.attr.colorOnSurface))
            // For example, a resolved color of 0xFF1C1B1F gives "#ff1c1b1f", and substring(3)
            // leaves "1c1b1f".
            val colorCode = colorHex.substring(3)

            val style =
                "<style> a { color: $colorCode !important; overflow-wrap: break-word;} iframe {display: inline; width: 100%; } body { display: block; margin: 0px; } img{max-width:100%; height:auto !important; width:auto !important;} table { \n" +
                        "  width: 95%; \n" +
                        "  height: fit-content; \n" +
                        "  table-layout: fixed; \n" +
                        "  overflow-y: scroll; \n" +
                        "  border-collapse: collapse; \n" +
                        "  border: 1px solid #000; \n" +
                        "  word-wrap: break-word;\n" +
                        "} \n" +
                        "tr, td, th { \n" +
                        "  border: 1px solid #000;\n" +
                        "  padding: 15px 20px; \n" +
                        "  vertical-align: top; \n" +
                        "} </style>"

            // The stylesheet comes first, so its rules apply to the article markup that follows
            // it.
            val unencodedHtml = style + newsArticle.parsedContent
            // The page is passed as Base64 so that characters such as "#" and "%" in the HTML are
            // not read as URL syntax by loadData; toByteArray encodes as UTF-8, which matches the
            // declared charset.
            val encodedHtml =
                Base64.encodeToString(unencodedHtml.toByteArray(), Base64.NO_PADDING)
            binding.webviewNewsContent.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            binding.webviewNewsContent.visibility = View.VISIBLE
        }
        binding.webviewNewsContent.setOnTouchListener { _, event ->
            // A lift on a picture in the article's text opens the gallery at that picture.
            NewsTouchListener(0, this).onTouch(null, event)
            val contentHeight = binding.webviewNewsContent.height
            val containerHeight = binding.containerContentWebview.height

            // When the container is at least as tall as the WebView there is nothing to scroll,
            // and the touch is passed on to the WebView.
            if (containerHeight >= contentHeight) {
                return@setOnTouchListener false
            }

            // For example, a scrollY of 300 in a WebView 1000 px tall gives a ratio of 0.3.
            val currentPos = binding.webviewNewsContent.scrollY.toFloat()

            val heightRatio =
                currentPos / contentHeight.toFloat()

            // Between 1% and 99%, a move gesture stops the parent from intercepting, so the
            // WebView scrolls instead of the sheet being dragged; at scrollY 5 of 1000 (0.005),
            // the parent may still take the gesture.
            if (heightRatio in 0.01F..0.99F) {
                if (event.action == MotionEvent.ACTION_MOVE) {
                    binding.webviewNewsContent.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Returning false leaves every event to the WebView's own handling.
            false
        }
        val imageViewAvatar = binding.ivNewsListItemAuthorAvatar
        val avatarImageUrl = newsArticle.authorAvatar
        val author = newsArticle.author
        Resolver.loadAvatar(imageViewAvatar, avatarImageUrl, author)

        // A string of only whitespace also counts as having no cover.
        if (!newsArticle.coverImage.isBlank()) {
            // The radius is in dp and is multiplied by the screen density below, so a density of 3
            // gives 42 px for both values.
            val cornerRadius = 14f
            Glide.with(binding.root.context)
                .load(newsArticle.coverImage)
                .transform(
                    CenterCrop(),
                    ImageRequestBuilderOptions(
                        contentView.resources.displayMetrics.density * cornerRadius,
                        contentView.resources.displayMetrics.density * cornerRadius
                    )
                )
                .into(binding.imageviewNewsPicture)
        } else {
            // Without a cover, the picture view is removed and its container gets the pressable
            // rounded background instead.
            binding.containerImageBlocker.setBackgroundResource(R.drawable.rounded_corner_background_pressable)
            binding.imageviewNewsPicture.visibility = View.GONE
        }

        return dialog
    }

}
