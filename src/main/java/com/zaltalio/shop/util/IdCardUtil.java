/*
 * Validates, converts and randomly generates identity numbers in two forms. The 18-character form
 * holds an area code, an 8-digit birth date, a 3-digit sequence and a check character. The
 * 15-character form holds a 6-digit birth date assumed to be in the 1900s and has no check
 * character. Every public entry point first fills the shared weights array, which computeCheckCode
 * reads. Validation checks the length, a strict calendar date and, for 18 characters, the check
 * character, and the conversions change only input that passes it.
 */
package com.zaltalio.shop.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class IdCardUtil {

    /**
     * Per-position multipliers for the first 17 characters, filled by initWeights. They are all
     * zero until it runs.
     */
    private static byte[] weights = new byte[17];
    private static final byte birthStart = 6;
    private static final byte birthMonthStart = 11;
    private static final byte sequenceStart = 15;
    private static final byte checkDigitIndex = 18;

    private static final String centuryPrefix = "19";
    private static final String checkCodeTable = "10X98765432";

    private static final int minAreaCode = 150000;
    private static final int upperBound = 700000;

    private static void initWeights() {
        for (int i = 0; i < weights.length; i++) {
            // The weight is 2 to the power of (17 - i), modulo 11, which gives 7, 9, 10, 5, 8, 4,
            // 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2.
            weights[i] = (byte) (Math.pow(2, weights.length - i) % 11);
        }
    }

    private static String computeCheckCode(String idCard) {
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += Integer.parseInt(idCard.substring(i, i + 1)) * weights[i];
        }
        // The remainder, from 0 to 10, indexes checkCodeTable, so a remainder of 2 gives "X". Only
        // the first 17 characters are read, and a non-digit among them makes parseInt throw
        // NumberFormatException.
        byte checkIndex = (byte) (sum % 11);
        return checkCodeTable.substring(checkIndex, checkIndex + 1);
    }

    private static boolean isValidLength(String idCard) {
        return (idCard.length() == checkDigitIndex)
                || (idCard.length() == checkDigitIndex - 3);
    }

    private static String extractBirthDate(String idCard, boolean validate18) {
        // For 18 characters, indexes 6 to 13 give YYYYMMDD. For 15 characters, indexes 6 to 11
        // give YYMMDD, and "19" is prefixed to make eight digits.
        return validate18 ? idCard.substring(birthStart, birthMonthStart + 3)
                : centuryPrefix
                + idCard.substring(birthStart, birthMonthStart + 1);
    }

    private static boolean isValidBirthDate(String birth) {
        String newDateStr = birth.substring(0, 4) + '-' + birth.substring(4, 6)
                + '-' + birth.substring(6, 8);
        System.out.println(newDateStr);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them over.
        sdf.setLenient(false);
        try {
            return sdf.parse(newDateStr) != null;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String upgradeTo18(String idCard) {
        initWeights();

        // A valid 15-character number gets "19" inserted after the 6-digit area code, making 17
        // characters, and then the computed check character is appended.
        if (isValidIdCard(idCard) && idCard.length() == checkDigitIndex - 3) {
            String newidCard = idCard.substring(0, 6);
            newidCard += centuryPrefix;
            newidCard += idCard.substring(6, idCard.length());
            return newidCard + computeCheckCode(newidCard);
        }
        return idCard;
    }

    public static String downgradeTo15(String idCard) {
        initWeights();

        if (isValidIdCard(idCard) && idCard.length() == checkDigitIndex) {
            // Drops the two century digits at indexes 6 and 7 and the final check character,
            // leaving 6 + 9 = 15 characters.
            return idCard.substring(0, 6)
                    + idCard.substring(6 + centuryPrefix.length(), idCard
                    .length() - 1);
        }
        return idCard;
    }

    public static boolean isValidIdCard(String idCard) {
        boolean isValid = true;
        initWeights();
        // isValid starts as true, so this branch depends only on the length.
        if (isValid && isValidLength(idCard)) {
            boolean validate18 = idCard.length() == 18;

            String birthDateStr = extractBirthDate(idCard, validate18);
            if (!isValidBirthDate(birthDateStr)) {
                isValid = false;
            }
            if (isValid && validate18) {
                String checkDigit;
                try {
                    checkDigit = computeCheckCode(idCard);
                } catch (NumberFormatException e) {
                    return false;
                }
                String lastDigit = idCard.substring(idCard.length() - 1, idCard
                        .length());

                // The comparison is case-sensitive, so a trailing lowercase "x" does not match
                // "X".
                isValid = checkDigit.equals(lastDigit);
            }
        } else {
            isValid = false;
        }
        return isValid;
    }

    public static String generateIdCard(boolean use18) {
        initWeights();
        Random rand = new Random();
        String area = randomAreaCode(rand);
        String birth = randomBirthDate(rand, use18);
        String sequence = randomSequence(rand);

        String id = area + birth + sequence;
        // The parts add up to 6 + 8 + 3 + 1 = 18 characters or 6 + 6 + 3 = 15.
        return use18 ? (id + computeCheckCode(id)) : id;
    }

    private static String randomAreaCode(Random rand) {
        // The area code runs from 150000 to 699999, so it always has six digits.
        return (rand == null) ? "" : Integer.toString(minAreaCode
                + rand.nextInt(upperBound - minAreaCode));
    }

    private static String randomBirthDate(Random rand, boolean is18) {
        if (rand == null) {
            return "";
        } else {
            int year, month, day;

            if (is18) {
                // Years for the 18-character form run from 1900 to 2006. Years for the
                // 15-character form run from 1 to 99 and are formatted as 01 to 99.
                year = rand.nextInt(107) + 1900;
            } else {
                year = rand.nextInt(99) + 1;
            }

            month = rand.nextInt(12) + 1;

            // February never gets more than 28 days, so generated dates pass the strict parse.
            if (month == 2) {
                day = rand.nextInt(28) + 1;
            } else if ((month == 1) || (month == 3) || (month == 5)
                    || (month == 7) || (month == 8) || (month == 10)
                    || (month == 12)) {
                day = rand.nextInt(31) + 1;
            } else {
                day = rand.nextInt(30) + 1;
            }

            NumberFormat nf = NumberFormat.getIntegerInstance();
            nf.setMaximumIntegerDigits(2);
            nf.setMinimumIntegerDigits(2);

            // The 4-digit year uses Integer.toString because the 2-digit NumberFormat would drop
            // its leading digits.
            return (is18 ? Integer.toString(year) : nf.format(year))
                    + nf.format(month) + nf.format(day);
        }
    }

    private static String randomSequence(Random rand) {
        NumberFormat nf = NumberFormat.getIntegerInstance();
        nf.setMaximumIntegerDigits(3);
        nf.setMinimumIntegerDigits(3);

        // The sequence runs from 001 to 999 and is never 000.
        return (rand == null) ? "" : nf.format(rand.nextInt(999) + 1);
    }

    public IdCardUtil() {
        initWeights();
    }
}
