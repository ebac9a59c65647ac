/*
 * Decides whether the signed-in account still has to accept the privacy policy, and records
 * acceptance by flagging the account and writing it back through the DAO.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;

/**
 * Manages privacy policy signing.
 */
public final class ConsentManager {

    private final AccountDetails accountDetails;
    private final AccountDetailsDao accountRepository;

    public ConsentManager(
        AccountDetails accountDetails,
        AccountDetailsDao accountRepository) {
        this.accountDetails = accountDetails;
        this.accountRepository = accountRepository;
    }

    public final boolean needsConsent() {
        // Consent is needed only when neither flag is set; for example, privacy consent "0" and
        // not signed gives true.
        return !"1".equals(accountDetails.getPrivacyConsent()) && !accountDetails.isGdprSigned();
    }

    public final void recordConsent() {
        accountDetails.setGdprSigned(true);
        accountRepository.update(accountDetails);
    }

}
