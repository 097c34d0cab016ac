/*
 * Resolves the report screen's views from an already inflated root; this class has no inflate, so
 * the caller inflates the layout.
 */
package bindings

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.branelor.app.R

/**
 * Binding of layout fragment_report_message: the report screen's toolbar, title, reasons, text
 * field (read as [etReport] and as [reasonInput]), character count and report button.
 */
class ReportMessageBinding(val root: View) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val titleTextView: TextView = root.findViewById(R.id.titleTextView)
    val reasonRadioGroup: RadioGroup = root.findViewById(R.id.reasonRadioGroup)
    val etReport: EditText = root.findViewById(R.id.etReport)
    /**
     * The same EditText object as etReport, not a second view, so text set through one is read
     * through the other.
     */
    val reasonInput: EditText = etReport
    val characterCountTextView: TextView = root.findViewById(R.id.characterCountTextView)
    val reportButton: Button = root.findViewById(R.id.reportButton)
}
