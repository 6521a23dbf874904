/*
 * Builds the sample bookmark that the database and action tests store and open. Every field starts
 * with the kind's name and contains an apostrophe, so rows of different kinds never match, and any
 * quoting fault in SQL text shows up.
 */
package com.galtevik.generate;

import com.galtevik.generate.ConstantUtil.Constant;
import com.galtevik.generate.ObjectUtil.QrObject;

/** Test data: a bookmark of one kind whose every field is distinct and holds a quote. */
class Samples {

    /**
     * The number of BOOKMARK constants, counted from the first, that the database test loops over;
     * the enum must have at least this many.
     */
    static final int KINDS = 13;

    static QrObject bookmark(Constant.BOOKMARK kind) {
        // The apostrophe in "it's" is the quote character that delimits SQL string literals.
        String v = kind.name() + " it's ";
        return new QrObject().setName(v + "name").setCompany(v + "company").setTitle(v + "title")
                .setPhone(v + "phone").setEmail(v + "email").setAddress(v + "address").setWebsite(v + "website")
                .setNote(v + "note").setDate(v + "date").setOrganizer(v + "organizer").setStartTime(v + "start")
                .setEndTime(v + "end").setSummary(v + "summary").setVideoId(v + "video").setCoordinates(v + "coordinates")
                .setPlayStoreLink(v + "play").setUsername(v + "user").setPassword(v + "password")
                .setAuthentication(v + "auth").setIsHidden(v + "hidden").setAccountTitle(v + "account title")
                .setAccountNo(v + "account no").setIbanNo(v + "iban").setBranchCode(v + "branch code")
                .setBranchName(v + "branch name").setBankName(v + "bank").setQrCode(kind.name() + "_1")
                .setType(Constant.OPERATION.BOOKMARK.name()).setQrType(kind.name());
    }
}
