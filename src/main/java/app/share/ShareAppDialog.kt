/*
 * Bottom sheet offering a list of share targets and, optionally, an invite entry, all read from
 * its argument bundle and shown through ShareAppAdapter, which calls back into onAppClicked or
 * onInviteClicked. Picking an app sends the share text as a plain-text ACTION_SEND straight to
 * that app's activity. Picking invites builds and validates an app-invite intent from the
 * invitation arguments and starts it for a result. Outcomes go to the ShareListener, and the
 * shared flag records whether either path ran, so onDismiss reports onDismissed only when the
 * sheet closes without sharing.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obviza.fastplayback.R
import timber.log.Timber
import java.util.Locale

class ShareAppDialog : BottomSheetDialogFragment(), ShareAppAdapter.OnAppSelectedListener {
    /**
     * Set by onAppClicked and by an invite result before dismissing; read in onDismiss.
     */
    private var shared = false
    /**
     * Host callbacks; cleared in onDestroyView.
     */
    @JvmField var listener : ShareListener? = null

    interface ShareListener {

        fun onInvitesSent(ids : Array<String>)
        fun onInviteFailed()
        fun onDismissed()
        fun onShareTargetSelected(resolveInfo: ResolveInfo)
        fun onSharingStarted()

    }

    /**
     * Bundles the values a caller supplies for the sheet. The extra fields copy constructor values
     * under other names, and preferredPackages starts null.
     */
    class ShareParams(
            @JvmField val context : Context,
            val shareWithInvitesItemTitle: String,
            val shareWithInvitesIcon : Int,
            @JvmField val shareMessage: String,
            val inviteTitle:String,
            val inviteMessage:String,
            @JvmField val allowInvites: Boolean


    ) {

      @JvmField var preferredPackages : MutableList<String>? = null

      @JvmField val title = shareWithInvitesItemTitle
      @JvmField val icon = shareWithInvitesIcon
      @JvmField val invitesTitle = inviteTitle
      @JvmField val invitesMessage = inviteMessage

    }

    /**
     * Fires onSharingStarted first, then builds the invite intent inside apply. Each rule failure
     * throws IllegalArgumentException (or NullPointerException from checkNotNull) before anything
     * is started. The title argument must be present, or the !! throws.
     */
    override fun onInviteClicked() {
        listener?.onSharingStarted()
        this.requireArguments().let { args ->
            val title = args.getString(EXTRA_INVITATION_TITLE)!!
            val message = args.getString(EXTRA_INFORMATION_MESSAGE)
            val intent = Intent(ACTION_APP_INVITE).apply {
                // Add title
                putExtra(INTENT_EXTRA_TITLE, title)

                // Restricts resolution to that package, so the intent resolves only if that
                // package has an activity for the action.
                setPackage("com.google.android.gms")

                // Add message
                if (message != null && message.length > MAX_LENGTH_INVITATION_MESSAGE) {
                    throw IllegalArgumentException(
                            String.format(
                                    "Message must be %d chars or less.",
                                    MAX_LENGTH_INVITATION_MESSAGE
                            )
                    )
                }
                putExtra(EXTRA_INVITATION_MESSAGE, message)

                // Add call to action text
                val buttonText = args.getString(EXTRA_INVITATION_BUTTON_TEXT)
                // Empty or missing text is skipped. Otherwise its length must lie in 2..20, so
                // "Go" passes and "G" throws.
                if (!TextUtils.isEmpty(buttonText)) {
                    if (buttonText!!.length < MIN_LENGTH_BUTTON_TEXT ||
                            buttonText.length > MAX_LENGTH_BUTTON_TEXT) {
                        throw IllegalArgumentException(
                                String.format("Text must be" +
                                        " between %d and %d chars in length.", MIN_LENGTH_BUTTON_TEXT,
                                        MAX_LENGTH_BUTTON_TEXT)
                        )
                    }
                    putExtra(INTENT_EXTRA_BUTTON_TEXT, buttonText)
                }

                // Add custom email content
                var html = args.getString(EXTRA_HTML_EMAIL_CONTENT)
                var subject = args.getString(EXTRA_EMAIL_SUBJECT)
                // Html and subject are kept only as a pair: if either is empty, both are dropped.
                // When both are present, the html is measured in UTF-8 bytes, so multi-byte
                // characters count more than once toward the 512000 limit.
                if (TextUtils.isEmpty(html) || TextUtils.isEmpty(subject)) {
                    html = null
                    subject = null
                } else {
                    if (html != null && html.toByteArray(charset("UTF-8")).size > MAX_HTML_CONTENT_LENGTH_BYTES) {
                        throw IllegalArgumentException(
                                String.format("Email html content must be " +
                                        "%d bytes or less.", MAX_HTML_CONTENT_LENGTH_BYTES)
                        )
                    }
                }

                // Add deep link
                val deepLinkUrl = args.getParcelable<Uri>(EXTRA_DEEP_LINK_URL)
                if (deepLinkUrl != null) {
                    putExtra(INTENT_EXTRA_DEEP_LINK_URL, deepLinkUrl)
                }

                // Add custom image path
                val customImagePath = args.getParcelable<Uri>(EXTRA_CUSTOM_IMAGE_URL)
                if (customImagePath != null) {
                    // Passing this check means the uri has a scheme, which the !! on the scheme
                    // below relies on.
                    Preconditions.checkArgument(
                            customImagePath.isAbsolute,
                            "Image uri is not an absolute uri. Did you forget to add a scheme to the Uri?"
                    )
                    // The scheme is compared case-insensitively: "CONTENT" becomes "content" and
                    // counts as local, while "HTTPS" becomes "https" and counts as remote.
                    val lowerCaseScheme = customImagePath.scheme!!.lowercase(Locale.getDefault())
                    val isLocal = (lowerCaseScheme == SCHEME_ANDROID_RESOURCE
                            || lowerCaseScheme == SCHEME_CONTENT || lowerCaseScheme == SCHEME_FILE)
                    Preconditions.checkArgument(
                            isLocal || lowerCaseScheme == SCHEME_HTTP
                                    || lowerCaseScheme == SCHEME_HTTPS,
                            "Image uri must be a content URI with scheme "
                                    + "\"android.resource\", \"content\" or \"file\", "
                                    + "or a network url with scheme \"http\" or \"https\"."
                    )
                    // Only remote images have their extension checked, taken from the last path
                    // segment after its final dot. "photo.PNG" gives "png" and passes, "anim.gif"
                    // gives "gif" and throws, and a segment with no dot leaves the extension null,
                    // which passes.
                    if (!isLocal) {
                        var extension: String? = null
                        val path = customImagePath.lastPathSegment
                        if (path != null && path.lastIndexOf(".") != -1) {
                            extension = path.substring(
                                    path.lastIndexOf(".") + 1,
                                    path.length
                            ).lowercase(Locale.getDefault())
                        }
                        Preconditions.checkArgument(
                                TextUtils.isEmpty(extension)
                                        || listOf<String?>("jpg", "jpeg", "png").contains(extension),
                                extension.toString() + " images are not" +
                                        " supported. Only jpg, jpeg, or png images are supported."
                        )
                    }

                    // Rebuild the URI with the lower-cased scheme.
                    val normalizedImage = customImagePath.buildUpon().scheme(lowerCaseScheme).build()
                    // The image travels as the intent's data uri, which the subject branch below
                    // checks in order to forbid an image alongside email html.
                    this.data = normalizedImage
                    if (isLocal) {
                        // Local images need read permission granted to the receiving activity.
                        this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }

                // Add IOS client ID
                val iosClientId = args.getString(EXTRA_GOOGLE_IOS_CLIENT_ID)
                if (!TextUtils.isEmpty(iosClientId)) {
                    this.putExtra(INTENT_EXTRA_IOS_TARGET_APPLICATION, iosClientId)
                }

                // Add custom email content
                if (!TextUtils.isEmpty(subject)) {
                    // Reached only when both html and subject survived the pairing above. It then
                    // requires that no image and no button text were already put on the intent.
                    Preconditions.checkNotNull(
                            html,
                            "Email html content must be set when email subject is set."
                    )
                    Preconditions.checkArgument(
                            this.data == null,
                            "Custom image must not be set when email html content is set."
                    )
                    Preconditions.checkArgument(
                            TextUtils.isEmpty(this.getCharSequenceExtra(INTENT_EXTRA_BUTTON_TEXT)),
                            "Call to action text must not be set when email html content is set."
                    )
                    this.putExtra(INTENT_EXTRA_EMAIL_SUBJECT, subject)
                    this.putExtra(INTENT_EXTRA_EMAIL_CONTENT, html)
                } else if (!TextUtils.isEmpty(html)) {
                    throw IllegalArgumentException(
                            "Email subject must be set when email html content is set."
                    )
                }
            }

            // If nothing handles the intent, only a warning is logged, so the listener has seen
            // onSharingStarted with no later result callback.
            val pm = requireContext().packageManager
            if (intent.resolveActivity(pm) != null) {
                startActivityForResult(intent, REQUEST_CODE)

            } else {
                Timber.w("Can't handle invite intent")
            }
        }
    }

    /**
     * Only REQUEST_CODE results are handled here; all others go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            // A RESULT_OK reply must carry the invitation ids extra, or the !! calls throw. Any
            // other result code, including a cancel, is reported as onInviteFailed.
            if (resultCode == Activity.RESULT_OK) {
                val ids = data!!.getStringArrayExtra(EXTRA_INVITATION_IDS)
                listener?.onInvitesSent(ids!!)
            } else {
                listener?.onInviteFailed()
            }
            // Marked shared before dismissing, so onDismiss does not also report onDismissed.
            shared = true
            if (listener != null) {
                dismiss()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_share_app, container)
        val recyclerView = root.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // The resolve-info list and the invite title must be present, or the !! throws. A missing
        // icon reads as 0, and a missing allowInvites reads as false.
        val args = requireArguments()
        val items = args.getParcelableArrayList<ResolveInfo>(EXTRA_RESOLVE_INFO_ITEMS)!!
        val shareInviteText = args.getString(EXTRA_SHARE_INVITE_ITEM_TITLE)!!
        val shareInviteIcon = args.getInt(EXTRA_SHARE_INVITE_ITEM_ICON)
        val allowInvites = args.getBoolean(EXTRA_ALLOW_INVITES)

        // The dialog itself is the adapter's selection listener, so taps land in onAppClicked and
        // onInviteClicked.
        recyclerView.adapter = ShareAppAdapter(requireActivity(), items, shareInviteText, shareInviteIcon, allowInvites, this)

        return root
    }

    override fun onAppClicked(item: ResolveInfo) {
        listener?.onShareTargetSelected(item)


        val shareMessage = requireArguments().getString(EXTRA_SHARE_TEXT)

        // setClassName addresses exactly the selected activity rather than letting the system pick
        // one. A missing EXTRA_SHARE_TEXT sends a null text.
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
            setClassName(item.activityInfo.packageName, item.activityInfo.name)
        }
        this.startActivity(intent)
        // Set before dismissing for the same reason as in onActivityResult: onDismiss then skips
        // onDismissed.
        shared = true
        super.dismiss()
    }

    override fun onDestroyView() {
        // Once the listener is dropped here, callbacks made after the view is destroyed reach no
        // one.
        listener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissed without sharing anything
        if (!shared) {
            listener?.onDismissed()
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the invite result.
         */
        private const val REQUEST_CODE = 2

        // Keys
        const val EXTRA_RESOLVE_INFO_ITEMS = "items"
        const val EXTRA_SHARE_TEXT = "share_message"
        const val EXTRA_SHARE_INVITE_ITEM_TITLE = "share_with_invites_title"
        const val EXTRA_SHARE_INVITE_ITEM_ICON = "share_with_invites_icon"
        const val EXTRA_ALLOW_INVITES = "allow_invites"

        /**
         * Optional; when present, it is passed on as the invite's deep link extra.
         */
        private const val EXTRA_DEEP_LINK_URL = "invites_deep_link"

        // Invitation keys
        private const val EXTRA_INVITATION_TITLE = "invites_title"
        private const val EXTRA_INFORMATION_MESSAGE = "invites_message"
        private const val EXTRA_INVITATION_BUTTON_TEXT = "invites_call_to_action"
        private const val EXTRA_HTML_EMAIL_CONTENT = "invites_email_html_content"
        private const val EXTRA_CUSTOM_IMAGE_URL = "invites_email_custom_image"
        private const val EXTRA_GOOGLE_IOS_CLIENT_ID = "invites_ios_oauth2_client_id"
        private const val EXTRA_EMAIL_SUBJECT = "invites_email_subject"

        // Intent action to be invoked to deliver the invitations based on the user's input.
        private const val ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE"

        // Extras of the invite intent
        private const val INTENT_EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE"
        private const val EXTRA_INVITATION_MESSAGE = "com.google.android.gms.appinvite.MESSAGE"
        private const val INTENT_EXTRA_BUTTON_TEXT = "com.google.android.gms.appinvite.BUTTON_TEXT"
        private const val INTENT_EXTRA_DEEP_LINK_URL = "com.google.android.gms.appinvite.DEEP_LINK_URL"
        private const val INTENT_EXTRA_IOS_TARGET_APPLICATION = "com.google.android.gms.appinvite.iosTargetApplication"
        private const val INTENT_EXTRA_EMAIL_SUBJECT = "com.google.android.gms.appinvite.EMAIL_SUBJECT"
        private const val INTENT_EXTRA_EMAIL_CONTENT = "com.google.android.gms.appinvite.EMAIL_CONTENT"

        // The invitation ids of the sent invitations are delivered through this extra
        private const val EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS"

        // Accepted schemes of the custom image uri
        private const val SCHEME_ANDROID_RESOURCE = "android.resource"
        private const val SCHEME_CONTENT = "content"
        private const val SCHEME_FILE = "file"
        private const val SCHEME_HTTP = "http"
        private const val SCHEME_HTTPS = "https"

        /**
         * Limits enforced in onInviteClicked: message length in characters, button text length
         * range in characters, and html size in UTF-8 bytes.
         */
        private const val MAX_LENGTH_INVITATION_MESSAGE = 100
        private const val MIN_LENGTH_BUTTON_TEXT = 2
        private const val MAX_LENGTH_BUTTON_TEXT = 20
        private const val MAX_HTML_CONTENT_LENGTH_BYTES = 512000

    }
}
