/*
 * Carries every field any QR form may need as nullable Strings with chainable setters, so one type
 * moves between scanning, saving through Management and the form activities. It is Parcelable:
 * writeToParcel writes all 31 fields, and the Parcel constructor reads them back in the same
 * order. CREATOR uses that constructor to rebuild instances from an Intent extra. ScanFragment
 * relies on qrType to pick both the form activity and the bookmark passed to saveQrCode.
 */
package com.galtevik.generate.ObjectUtil;

import android.os.Parcel;
import android.os.Parcelable;

public class QrObject implements Parcelable {

    /**
     * Required by Parcelable so Intents and Bundles can recreate this type; the platform looks it
     * up by the public static name CREATOR.
     */
    public static final Creator<QrObject> CREATOR = new Creator<QrObject>() {
        @Override
        public QrObject createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields in write order.
            return new QrObject(in);
        }

        @Override
        public QrObject[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new QrObject[size];
        }
    };
    /**
     * Identifiers, like every other field, are kept as text; nothing here parses or validates
     * them.
     */
    private String id;
    private String name;
    private String company;
    private String title;
    private String phone;
    private String email;
    private String address;
    private String website;
    private String note;
    private String qrCode;
    /**
     * type and qrType are separate fields; only qrType drives form selection in ScanFragment.
     */
    private String type;
    /**
     * Dates and times are stored as raw Strings with no format enforced here, so parsing or
     * ordering is left to callers.
     */
    private String date;
    private String organizer;
    private String startTime;
    private String endTime;
    private String summary;
    private String videoId;
    private String coordinates;
    private String playStoreLink;
    private String username;
    private String password;
    private String eap;
    private String accountTitle;
    private String accountNo;
    private String ibanNo;
    private String branchCode;
    private String branchName;
    private String bankName;
    /**
     * ScanFragment upper-cases this and passes it to Constant.BOOKMARK.valueOf, so a null value
     * throws NullPointerException and an unknown name throws IllegalArgumentException, e.g. vCard
     * maps to VCARD.
     */
    private String qrType;
    /**
     * A flag held as a String, not a boolean; no conversion happens in this class.
     */
    private String isHidden;
    /**
     * The only field the one-argument constructor sets.
     */
    private String authentication;

    /**
     * Leaves all other fields null until their setters run.
     */
    public QrObject(String authentication) {
        this.authentication = authentication;
    }

    public String getId() {
        return id;
    }

    /**
     * Each setter returns this, so values can be chained, e.g. new
     * QrObject().setName(n).setPhone(p).setQrType(t).
     */
    public QrObject setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public QrObject setName(String name) {
        this.name = name;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public QrObject setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public QrObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public QrObject setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public QrObject setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public QrObject setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getWebsite() {
        return website;
    }

    public QrObject setWebsite(String website) {
        this.website = website;
        return this;
    }

    public String getNote() {
        return note;
    }

    public QrObject setNote(String note) {
        this.note = note;
        return this;
    }

    public String getQrCode() {
        return qrCode;
    }

    public QrObject setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public String getType() {
        return type;
    }

    public QrObject setType(String type) {
        this.type = type;
        return this;
    }

    public String getDate() {
        return date;
    }

    public QrObject setDate(String date) {
        this.date = date;
        return this;
    }

    public String getOrganizer() {
        return organizer;
    }

    public QrObject setOrganizer(String organizer) {
        this.organizer = organizer;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public QrObject setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public QrObject setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public QrObject setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }

    public QrObject setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public QrObject setCoordinates(String coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public QrObject setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public QrObject setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public QrObject setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getEap() {
        return eap;
    }

    public QrObject setEap(String eap) {
        this.eap = eap;
        return this;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public QrObject setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
        return this;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public QrObject setAccountNo(String accountNo) {
        this.accountNo = accountNo;
        return this;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public QrObject setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
        return this;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public QrObject setBranchCode(String branchCode) {
        this.branchCode = branchCode;
        return this;
    }

    public String getBranchName() {
        return branchName;
    }

    public QrObject setBranchName(String branchName) {
        this.branchName = branchName;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public QrObject setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getQrType() {
        return qrType;
    }

    public QrObject setQrType(String qrType) {
        this.qrType = qrType;
        return this;
    }

    /**
     * Returns the raw String, so checks must compare text rather than test a boolean.
     */
    public String getIsHidden() {
        return isHidden;
    }

    /**
     * Any String is accepted; callers decide which values mean hidden.
     */
    public QrObject setIsHidden(String isHidden) {
        this.isHidden = isHidden;
        return this;
    }

    public String getAuthentication() {
        return authentication;
    }

    /**
     * Can overwrite the value given to the one-argument constructor.
     */
    public QrObject setAuthentication(String authentication) {
        this.authentication = authentication;
        return this;
    }

    /**
     * Leaves all 31 fields null; each can be filled afterwards through the chained setters.
     */
    public QrObject() {
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel holds no file descriptors, which fits since only
        // Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 31 fields as Strings in declaration order; Parcel.writeString accepts null,
        // so unset fields come back as null.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(company);
        dest.writeString(title);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(website);
        dest.writeString(note);
        dest.writeString(qrCode);
        dest.writeString(type);
        dest.writeString(date);
        dest.writeString(organizer);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(summary);
        dest.writeString(videoId);
        dest.writeString(coordinates);
        dest.writeString(playStoreLink);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(eap);
        dest.writeString(accountTitle);
        dest.writeString(accountNo);
        dest.writeString(ibanNo);
        dest.writeString(branchCode);
        dest.writeString(branchName);
        dest.writeString(bankName);
        dest.writeString(qrType);
        dest.writeString(isHidden);
        // A new field must be written here and read in the Parcel constructor at the same
        // position, or every later field is read into the wrong slot.
        dest.writeString(authentication);
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; being protected, it is reached
     * from other packages only through CREATOR or a subclass.
     */
    protected QrObject(Parcel in) {
        id = in.readString();
        name = in.readString();
        company = in.readString();
        title = in.readString();
        phone = in.readString();
        email = in.readString();
        address = in.readString();
        website = in.readString();
        note = in.readString();
        qrCode = in.readString();
        type = in.readString();
        date = in.readString();
        organizer = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        summary = in.readString();
        videoId = in.readString();
        coordinates = in.readString();
        playStoreLink = in.readString();
        username = in.readString();
        password = in.readString();
        eap = in.readString();
        accountTitle = in.readString();
        accountNo = in.readString();
        ibanNo = in.readString();
        branchCode = in.readString();
        branchName = in.readString();
        bankName = in.readString();
        // qrType is the 29th String both ways, after bankName, matching its write position.
        qrType = in.readString();
        isHidden = in.readString();
        authentication = in.readString();
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; unset fields print as null inside quotes, e.g.
        // name='null'.
        return "QrObject{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", company='" + company + '\'' +
                ", title='" + title + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", website='" + website + '\'' +
                ", note='" + note + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", organizer='" + organizer + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", summary='" + summary + '\'' +
                ", videoId='" + videoId + '\'' +
                ", coordinates='" + coordinates + '\'' +
                ", playStoreLink='" + playStoreLink + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", eap='" + eap + '\'' +
                ", accountTitle='" + accountTitle + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", ibanNo='" + ibanNo + '\'' +
                ", branchCode='" + branchCode + '\'' +
                ", branchName='" + branchName + '\'' +
                ", bankName='" + bankName + '\'' +
                ", qrType='" + qrType + '\'' +
                ", isHidden='" + isHidden + '\'' +
                ", authentication='" + authentication + '\'' +
                '}';
    }
}
