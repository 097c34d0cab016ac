/*
 * Shapes the rooms menu's inputs into display lists: loosely typed ward data becomes a list of
 * wards, and the class list with the current selection and its sections becomes one flat list of
 * menu features, where only the selected class is expanded with its screens.
 */
package mapping

import model.Ward
import models.ClassSelection
import models.Feature
import result.ResultHolder
import rooms.ClassType

/** Maps the rooms menu's sources to what the menu lists: the wards, and the classes as features. */
class Mapper {

    /**
     * The wards in [value], as the ward source gives them: a list of wards, or one ward (a list
     * of it); anything else gives none.
     */
    fun toWards(value: Any?): List<Ward> = when (value) {
        is Ward -> listOf(value)
        is List<*> -> value.filterIsInstance<Ward>()
        else -> emptyList()
    }

    /**
     * One feature per class of [classList], the selected one ([classState]) checked and carrying
     * the [badges] count; the selected class is followed by its screens ([sectionList]), each one
     * a feature whose id is "classId/SCREEN".
     */
    fun toFeatures(
        classState: ResultHolder<ClassSelection>,
        classList: List<ClassSelection>,
        sectionList: List<ClassType>,
        badges: Int,
    ): List<Feature> {
        // Any state other than Success gives a null id, so no class matches and none is checked or
        // expanded.
        val selectedId = (classState as? ResultHolder.Success<ClassSelection>)?.value?.classId
        return classList.flatMap { room ->
            val selected = room.classId == selectedId
            // The selected class shows the live badges count in place of the count stored on the
            // class.
            val feature = Feature(
                id = room.classId,
                name = room.name,
                isChecked = selected,
                badgeCount = if (selected) badges else room.badgeCount,
            )
            // If two classes share the selected id, both are checked and both are followed by the
            // sections.
            if (!selected) {
                listOf(feature)
            } else {
                // Example: classes a and b with b selected and sections [CLASS_INFO] give a, b,
                // then "b/CLASS_INFO" named "Class info"; section rows keep Feature's defaults, so
                // they are unchecked with no badge.
                listOf(feature) + sectionList.map { section ->
                    Feature(id = "${room.classId}/${section.name}", name = section.label())
                }
            }
        }
    }

    /** CLASS_INFO gives "Class info". */
    private fun ClassType.label(): String =
        name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}
