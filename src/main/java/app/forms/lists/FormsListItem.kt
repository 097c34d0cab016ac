package app.forms.lists

/**
 * One item of a forms list as Gson reads a stored list back (FormsListHolder names its type); no
 * caller reads its fields.
 */
class FormsListItem
