package app.share;

/**
 * The share dialog's callbacks, as a presenter implements them.
 */
public interface ShareListener extends ShareAppDialog.ShareListener {
}
