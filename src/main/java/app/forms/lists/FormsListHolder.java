package app.forms.lists;

import Ae.a_2;

import java.util.List;

/**
 * Captures the generic type of a list of forms list items.
 */
public final class FormsListHolder extends a_2<List<? extends FormsListItem>> {
}
