/*
 * Maps layout resource ids to binding objects for data binding. getDataBinder builds the binding
 * for a single-root layout, and getLayoutId turns a root view's layout tag into its layout id.
 * Unmapped layouts give null and unlisted tags give 0, meaning no binding. Only main_activity and
 * the three attachment layouts receive the binding component; the other bindings take the view
 * alone.
 */
package androidx.databinding;

import android.view.View;

import com.branelor.app.R;

import chatbinding.ListItemAttachmentBinding;
import chatbinding.ListItemAudioAttachmentBinding;
import chatbinding.ListItemFileAttachmentBinding;
import databinding.MainActivityBinding;

/**
 * The app's layout-to-binding map, as the data binding compiler would generate it: which binding
 * class each data-binding layout gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.main_activity) {
            return new MainActivityBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.news) {
            return new com.branelor.media.news.databinding.NewsBinding(view);
        }
        if (layoutId == R.layout.news_details) {
            return new com.branelor.media.news.databinding.NewsDetailsBinding(view);
        }
        // news_list_item maps to a different NewsBinding class, in another package, from the one
        // the news layout gets.
        if (layoutId == R.layout.news_list_item) {
            return new newsbinding.NewsBinding(view);
        }
        if (layoutId == R.layout.settings) {
            return new databinding.SettingsBinding(view);
        }
        if (layoutId == R.layout.notifications_settings) {
            return new databinding.NotificationsSettingsBinding(view);
        }
        if (layoutId == R.layout.fragment_timezone_list) {
            return new databinding.FragmentTimezoneListBinding(view);
        }
        if (layoutId == R.layout.consult_terms_of_use) {
            return new databinding.ConsultTermsOfUseBinding(view);
        }
        if (layoutId == R.layout.list_item_attachment) {
            return new ListItemAttachmentBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_audio_attachment) {
            return new ListItemAudioAttachmentBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_file_attachment) {
            return new ListItemFileAttachmentBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.dining_list_item) {
            // dining_list_item is the only layout here whose binding is the Impl class.
            return new binding.DiningItemBindingImpl(view);
        }
        if (layoutId == R.layout.form_v2_item) {
            return new databinding.FormV2ItemBinding(view);
        }
        if (layoutId == R.layout.gallery_item) {
            return new app.gallery.databinding.GalleryItemBinding(view);
        }
        if (layoutId == R.layout.header) {
            return new app.newsfeed.ui.HeaderBinding(view);
        }
        if (layoutId == R.layout.event_item) {
            return new app.newsfeed.ui.EventItemBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are never mapped; every such call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag is layout/, then the layout name, then _0: for example, "layout/news_0" gives
        // R.layout.news.
        if ("layout/main_activity_0".equals(tag)) {
            return R.layout.main_activity;
        }
        if ("layout/news_0".equals(tag)) {
            return R.layout.news;
        }
        if ("layout/news_details_0".equals(tag)) {
            return R.layout.news_details;
        }
        if ("layout/news_list_item_0".equals(tag)) {
            return R.layout.news_list_item;
        }
        if ("layout/dining_list_item_0".equals(tag)) {
            return R.layout.dining_list_item;
        }
        return 0;
    }
}
