// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource under its machine-made name v.m_2: hands on to the served class.
package v

typealias m_2 = androidx.compose.foundation.interaction.MutableInteractionSource
