// Stand-in for androidx.core.view.contentcapture.ContentCaptureSessionCompat.Api29Impl (package-private in the library) under a made-up name: hands on to the platform's ContentCaptureSession.
package capture

import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import androidx.annotation.RequiresApi

@RequiresApi(29)
object ContentCaptureApi29 {
    @JvmStatic
    fun newAutofillId(session: ContentCaptureSession, parentId: AutofillId, virtualChildId: Long): AutofillId =
        session.newAutofillId(parentId, virtualChildId)
}
