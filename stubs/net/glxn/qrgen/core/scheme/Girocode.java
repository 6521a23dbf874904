/* Stand-in for QRGen (not served by the registry): written from this app's callers; see README. */
package net.glxn.qrgen.core.scheme;

/**
 * The EPC QR code of a SEPA credit transfer: service tag BCD, version, character set,
 * identification SCT, BIC, name, IBAN, amount, purpose code, reference, text and hint, one a line.
 */
public class Girocode extends Schema {

    /**
     * Only code 2 is offered here; QRGen's Encoding also lists the other EPC character sets, such
     * as UTF-8 with code 1.
     */
    public enum Encoding {
        ISO_8859_1(2);

        private final int code;

        Encoding(int code) {
            this.code = code;
        }
    }

    private Encoding encoding;
    private String bic, name, iban, purposeCode, reference, text, hint;

    public void setEncoding(Encoding encoding) {
        this.encoding = encoding;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public String generateString() {
        // The amount line is always written empty because the stub keeps no amount; QRGen's
        // Girocode carries an amount and writes it on that line.
        String[] lines = {"BCD", "001", String.valueOf(encoding.code), "SCT", bic, name, iban, "",
                purposeCode, reference, text, hint};
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.length; i++)
            out.append(i == 0 ? "" : "\n").append(lines[i] == null ? "" : lines[i]);
        return out.toString();
    }

    @Override
    public Girocode parseSchema(String code) {
        String[] lines = code.split("\\r?\\n", -1);
        bic = line(lines, 4);
        name = line(lines, 5);
        iban = line(lines, 6);
        purposeCode = line(lines, 8);
        reference = line(lines, 9);
        text = line(lines, 10);
        hint = line(lines, 11);
        return this;
    }

    private static String line(String[] lines, int index) {
        return index < lines.length ? lines[index] : "";
    }
}
