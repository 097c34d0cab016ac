// Stand-in for androidx.compose.ui.Modifier under a made-up name: the served Modifier itself.
package modifiers

typealias ModifierChain = androidx.compose.ui.Modifier
