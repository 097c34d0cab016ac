package app.forms.lists;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type of a list of forms list items.
 */
public final class FormsListHolder extends TypeToken<List<? extends FormsListItem>> {
}
