/*
 * The order of the constants fixes each one's ordinal, so inserting or reordering entries changes
 * those ordinals.
 */
package rooms

/** The screens a class (room) offers; LOGIN stands for no class screen chosen yet. */
enum class ClassType {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR,
    FORMS_ROOMS,
}
