/*
 * Abstract base pairing text generation with parsing of a scanned result; package-private
 * constructor.
 */
package com.galtevik.generate.ObjectUtil;

public abstract class Schema {

    Schema() {
    }

    public abstract String generateString();

    public abstract Schema parseSchema(String qrResult);
}
