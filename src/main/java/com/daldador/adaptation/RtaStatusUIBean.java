/*
 * Writes the status of a data space (home) into a UI response. It resolves the home from the home
 * key stored next to the status value, then writes one of three outcomes: unknown, closed, locked
 * or open. Each outcome can be followed by the history-purge field, and the detailed form also
 * adds a lock reason. The four UIBeanEditor entry points only choose the detail flag: form display
 * and edit pass true, table display and edit pass false. The fixed text fragments in
 * encodedStrings are built once at class load by toMaskedChars followed by unmaskText, and are
 * written around the localized messages.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Date;

public final class RtaStatusUIBean extends UIBeanEditor {

    /**
     * Slots are read by index in addHomeStatus and addLockReason, not in array order, so inserting
     * or reordering entries changes which fragment appears where and which lock ids match in
     * addLockReason.
     */
    private static final String[] encodedStrings = {RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")), RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars("")),
            RtaStatusUIBean.unmaskText(RtaStatusUIBean.toMaskedChars(""))};

    /**
     * Built on Path.PARENT, so the home key is read from a sibling of the edited status value
     * rather than from the status bean itself.
     */
    private static final Path parentHomeKeyPath = Path.PARENT.add(RtaRepositoryAdaptationPaths._homes_homeKeyPath);

    /**
     * Shared renderer behind all four entry points; detailed adds the lock reason and, in the
     * internal development environment, swaps the leading space for a trailing fragment around the
     * lock id.
     */
    private void addHomeStatus(boolean detailed, UIResponseContext aContext) {
        HomeKey homeKey = HomeKey.parse((String) aContext.getValue(RtaStatusUIBean.parentHomeKeyPath));
        SessionImpl session = (SessionImpl) aContext.getSession();
        AdaptationHome home = session.getRepository().lookupHome(homeKey);
        // An unknown home writes a branch-specific or version-specific message and returns early,
        // so the status bean is never read for it.
        if (home == null) {
            if (homeKey.isBranch()) {
                aContext.add(RtaStatusUIBean.encodedStrings[4]).add(EbxMessages.get_Home_Status_Branch_Unknown())
                        .add(RtaStatusUIBean.encodedStrings[5]);
            } else {
                aContext.add(RtaStatusUIBean.encodedStrings[6]).add(EbxMessages.get_Home_Status_Version_Unknown())
                        .add(RtaStatusUIBean.encodedStrings[8]);
            }
            return;
        }
        // getValue() with no path is the edited value itself. lockBean is fetched up front, but
        // each later use of it sits on a path where statusBean.isLocked() is true.
        RtaStatusBean statusBean = (RtaStatusBean) aContext.getValue();
        RtaLockBean lockBean = statusBean.getLock();
        // Closed takes precedence over locked: a closed home that is also locked shows the closed
        // text, and its lock only contributes a reason in detailed mode.
        if (home.isOpen() == false) {
            this.addClosedStatus(statusBean, home, aContext);
            if (RtaFilterOnStatus.isStatusHistoryPurgeRequest(statusBean)) {
                aContext.add(RtaStatusUIBean.encodedStrings[0]);
                aContext.addUIBestMatchingDisplay(
                        Path.SELF.add(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeKey), null);
            }
            if (statusBean.isLocked() && detailed) {
                this.addLockReason(lockBean, aContext);
            }
        } else if (statusBean.isLocked()) {
            this.addLockedStatus(statusBean.getLock(), home, aContext);
            if (detailed) {
                this.addLockReason(lockBean, aContext);
            }
            // The lock id is appended only in the internal development environment; in table mode
            // a space separates it from the status text written just before.
            if (VM.dev.isInternalDevelopmentEnvironment()) {
                if (!detailed) {
                    aContext.add(" ");
                }
                aContext.add(VM.dev.builtInternalInfoMessage(RtaStatusUIBean.encodedStrings[3] + lockBean.getLockId()));
                if (detailed) {
                    aContext.add(RtaStatusUIBean.encodedStrings[7]);
                }
            }
            // Each branch uses its own prefix slot before the purge field (0 when closed, 2 when
            // locked, 1 when open), but all three display the same purge-key field.
            if (RtaFilterOnStatus.isStatusHistoryPurgeRequest(statusBean)) {
                aContext.add(RtaStatusUIBean.encodedStrings[2]);
                aContext.addUIBestMatchingDisplay(
                        Path.SELF.add(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeKey), null);
            }
        } else {
            // Reached only when the home is open and not locked.
            aContext.add(EbxMessages.get_Home_Status_Display_Open());
            if (RtaFilterOnStatus.isStatusHistoryPurgeRequest(statusBean)) {
                aContext.add(RtaStatusUIBean.encodedStrings[1]);
                aContext.addUIBestMatchingDisplay(
                        Path.SELF.add(RtaRepositoryAdaptationPaths._homesStatusHistoryPurgeKey), null);
            }
        }
    }

    /**
     * Picks one of four messages by whether the lock's profile and timestamp are null. With a
     * known user the message goes through addSafeInnerHTML with the Profile passed directly,
     * whereas addClosedStatus renders the user as text through DirectoryHandler.
     */
    private void addLockedStatus(RtaLockBean aLockBean, AdaptationHome home, UIResponseContext aContext) {
        Date timestamp = aLockBean.getTimestamp();
        Profile user = aLockBean.getStatusProfile();
        if (user == null) {
            if (timestamp == null) {
                aContext.add(EbxMessages.get_Home_Status_Display_Locked_UnknownProfileAndDate());
            } else {
                aContext.add(EbxMessages.get_Home_Status_Display_Locked_UnknownProfile(
                        this.formatDate(timestamp, aContext), this.formatTime(timestamp, aContext)));
            }
        } else if (timestamp == null) {
            aContext.addSafeInnerHTML(EbxMessages.get_Home_Status_Display_Locked_UnknownDate(user));
        } else {
            aContext.addSafeInnerHTML(EbxMessages.get_Home_Status_Display_Locked(user,
                    this.formatDate(timestamp, aContext), this.formatTime(timestamp, aContext)));
        }
    }

    /**
     * Reads profile and timestamp from the status bean, not from its lock, so a closed home
     * reports who closed it and when.
     */
    private void addClosedStatus(RtaStatusBean aStatusBean, AdaptationHome home, UIResponseContext aContext) {
        Date timestamp = aStatusBean.getTimestamp();
        Profile user = aStatusBean.getStatusProfile();
        if (user == null) {
            if (timestamp == null) {
                aContext.add(EbxMessages.get_Home_Status_Display_Closed_UnknownProfileAndDate());
            } else {
                aContext.add(EbxMessages.get_Home_Status_Display_Closed_UnknownProfile(
                        this.formatDate(timestamp, aContext), this.formatTime(timestamp, aContext)));
            }
        } else {
            // The directory is looked up only when a user is present, because it is needed only to
            // turn the profile into display text in the response locale.
            DirectoryHandler directory = DirectoryHandler.getInstance(home.getRepository());
            if (timestamp == null) {
                aContext.add(EbxMessages.get_Home_Status_Display_Closed_UnknownDate(
                        directory.displayProfile(user, aContext.getLocale())));
            } else {
                aContext.add(EbxMessages.get_Home_Status_Display_Closed(
                        directory.displayProfile(user, aContext.getLocale()), this.formatDate(timestamp, aContext),
                        this.formatTime(timestamp, aContext)));
            }
        }
    }

    /**
     * Time and date formatting both go through the context's display policy, so the output follows
     * the same settings as the rest of the response.
     */
    private String formatTime(Date aDate, UIResponseContext aContext) {
        return UIContextBridge.getDisplayPolicy(aContext).formatTypeTime(aDate);
    }

    private String formatDate(Date aDate, UIResponseContext aContext) {
        return UIContextBridge.getDisplayPolicy(aContext).formatTypeDate(aDate);
    }

    /**
     * Lock ids matching any of four fixed slots give the merge reason, and one slot gives the
     * import-archive reason; any other id falls back to the lock's own description. Nothing is
     * written when no message results, for example an unmatched id with a null description.
     */
    private void addLockReason(RtaLockBean aLockBean, UIResponseContext aContext) {
        UserMessage message = null;
        // equals is called on the constant, so a null lock id fails every comparison and falls
        // through to the description.
        if (RtaStatusUIBean.encodedStrings[10].equals(aLockBean.getLockId())
                || RtaStatusUIBean.encodedStrings[11].equals(aLockBean.getLockId())
                || RtaStatusUIBean.encodedStrings[9].equals(aLockBean.getLockId())
                || RtaStatusUIBean.encodedStrings[15].equals(aLockBean.getLockId())) {
            message = EbxMessages.get_Home_Status_Display_Reason_Label(EbxMessages.get_Home_Status_Display_Reason_Merge());
        } else if (RtaStatusUIBean.encodedStrings[13].equals(aLockBean.getLockId())) {
            message = EbxMessages.get_Home_Status_Display_Reason_Label(
                    EbxMessages.get_Home_Status_Display_Reason_ImportArchive());
        } else {
            LabelDescription description = aLockBean.getDescription();
            if (description != null) {
                message = description.getDescriptionAsUserMessage();
            }
        }
        if (message == null) {
            return;
        }
        // The reason is wrapped between slots 12 and 14.
        aContext.add(RtaStatusUIBean.encodedStrings[12]).add(message).add(RtaStatusUIBean.encodedStrings[14]);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.ui.UIBeanEditor#addForDisplay(com.valbenia.ui.
     * UIResponseContext)
     */
    @Override
    public void addForDisplay(UIResponseContext aContext) {
        // Full-form display shows the detailed status, including any lock reason.
        this.addHomeStatus(true, aContext);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.ui.UIBeanEditor#addForEdit(com.valbenia.ui.
     * UIResponseContext)
     */
    @Override
    public void addForEdit(UIResponseContext aContext) {
        // Editing shows the same detailed read-only status as display; nothing here is editable.
        this.addHomeStatus(true, aContext);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.ui.UIBeanEditor#addForDisplayInTable(com.valbenia
     * .ui.UIResponseContext)
     */
    @Override
    public void addForDisplayInTable(UIResponseContext aContext) {
        // Table cells use the compact form, without the lock reason.
        this.addHomeStatus(false, aContext);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.valbenia.ui.UIBeanEditor#addForEditInTable(com.valbenia.
     * ui.UIResponseContext)
     */
    @Override
    public void addForEditInTable(UIResponseContext aContext) {
        // Same compact form as addForDisplayInTable.
        this.addHomeStatus(false, aContext);
    }

    // First step of the string unmasking: single-character strings get an extra XOR
    private static char[] toMaskedChars(String text) {
        // For a one-character input, index 0 ends up XORed twice: first with 0x1c here, then with
        // 68 in unmaskText.
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1c;
        }
        return chars;
    }

    // Second step of the string unmasking: XOR with a five-value repeating key
    private static String unmaskText(char[] chars) {
        // The key is chosen by i % 5; for example index 7 gives 7 % 5 = 2, so key 120. XOR is its
        // own inverse, so applying the same key again restores the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned so that equal fragments share one instance; comparisons elsewhere still use
        // equals.
        return new String(chars).intern();
    }
}
