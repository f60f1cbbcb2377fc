/*
 * Holds passcode rules that Moshi reads from JSON, with each field bound to the key of the same
 * name. Three flags allow duplicated numbers, consecutive numbers, or a passcode equal to the cell
 * phone number. Three ints hold the forbidden-repeat count, the retry limit and the waiting
 * minutes. equals and hashCode both cover all six fields, and toString prints each one as
 * name=value.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Json;

public final class PasscodeValidateSettings
{
    /**
     * Every field is public and mutable. An instance changed after it is put in a hash-based
     * collection hashes differently and can no longer be found there.
     */
    @Json(name = "allowDuplicatedNumbers")
    public boolean allowDuplicatedNumbers;
    @Json(name = "allowConsecutiveNumbers")
    public boolean allowConsecutiveNumbers;
    @Json(name = "allowSameWithCellPhone")
    public boolean allowSameWithCellPhone;
    /**
     * No range is checked here for this or the other ints; Moshi stores whatever integer the JSON
     * holds.
     */
    @Json(name = "forbidSamePasscodeTimes")
    public int forbidSamePasscodeTimes;
    @Json(name = "retryLimit")
    public int retryLimit;
    /**
     * Minutes a wallet stays restricted after too many wrong passcodes.
     */
    @Json(name = "waitMinutes")
    public int waitMinutes;

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("PasscodeValidateSettings").append("(allowDuplicatedNumbers=").append(allowDuplicatedNumbers).append(", allowConsecutiveNumbers=").append(allowConsecutiveNumbers).append(", allowSameWithCellPhone=").append(allowSameWithCellPhone).append(", forbidSamePasscodeTimes=").append(forbidSamePasscodeTimes).append(", retryLimit=").append(retryLimit).append(", waitMinutes=").append(waitMinutes).append(")").toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof PasscodeValidateSettings))
            return false;
        // The parameter is reused to hold the cast result. Each comparison below still casts
        // again, because obj keeps its declared type Object.
        obj = (PasscodeValidateSettings)obj;
        // Compares all six fields. hashCode uses the same six, so equal objects hash alike.
        return allowDuplicatedNumbers == ((PasscodeValidateSettings) (obj)).allowDuplicatedNumbers && allowConsecutiveNumbers == ((PasscodeValidateSettings) (obj)).allowConsecutiveNumbers && allowSameWithCellPhone == ((PasscodeValidateSettings) (obj)).allowSameWithCellPhone && forbidSamePasscodeTimes == ((PasscodeValidateSettings) (obj)).forbidSamePasscodeTimes && retryLimit == ((PasscodeValidateSettings) (obj)).retryLimit && waitMinutes == ((PasscodeValidateSettings) (obj)).waitMinutes;
    }

    @Override
    public int hashCode()
    {
        // A boolean counts as 1 or 0. With all flags false, forbidSamePasscodeTimes 3,
        // retryLimit 5 and waitMinutes 0, the result is (3 × 31 + 5) × 31 = 3038.
        int i = (allowDuplicatedNumbers ? 1 : 0) * 31;
        i = (i + (allowConsecutiveNumbers ? 1 : 0)) * 31;
        i = (i + (allowSameWithCellPhone ? 1 : 0)) * 31;
        i = (Integer.hashCode(forbidSamePasscodeTimes) + i) * 31;
        i = (Integer.hashCode(retryLimit) + i) * 31;
        return Integer.hashCode(waitMinutes) + i;
    }
}
