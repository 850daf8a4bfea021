package com.dorredor.android.sydarex.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.Hashtable
import timber.log.Timber

class BarcodeHelper {

    companion object {
        private const val BARCODE_HEIGHT = 150
        private const val BARCODE_PREFIX = "279"
        private const val BARCODE_WIDTH = 400
        private const val SYDAREX_MEMBER_NUMBER_PREFIX = "600894"
        private val DEFAULT_BARCODE_FORMAT = BarcodeFormat.EAN_13

        /** Scale barcode boundaries by the given factors */
        fun adjustBoundingRect(rect: Rect, scaleX: Float = 1f, scaleY: Float = 1f): RectF {
            // Each edge is scaled on its own axis, e.g. left 10 with scaleX 2 becomes 20; the
            // default factors of 1 keep the coordinates.
            return RectF(
                translateX(rect.left.toFloat(), scaleX),
                translateY(rect.top.toFloat(), scaleY),
                translateX(rect.right.toFloat(), scaleX),
                translateY(rect.bottom.toFloat(), scaleY)
            )
        }

        private fun translateX(x: Float, scaleX: Float): Float = x * scaleX
        private fun translateY(y: Float, scaleY: Float): Float = y * scaleY

        /**
         * Returns null only when encoding throws WriterException; any other exception reaches the
         * caller.
         */
        fun getBarcodeBitmap(
            content: String,
            format: BarcodeFormat = DEFAULT_BARCODE_FORMAT,
            height: Int = BARCODE_HEIGHT,
            width: Int = BARCODE_WIDTH
        ): Bitmap? {
            return try {
                val barcodeEncoder = BarcodeEncoder()
                val hintMap = Hashtable<EncodeHintType, Any>()
                // Lowest error-correction level, which matters only for 2D formats such as QR.
                hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                barcodeEncoder.encodeBitmap(content, format, width, height, hintMap)
            } catch (writerEx: WriterException) {
                Timber.e(writerEx)
                null
            }
        }
    }

    /**
     * Input: barcode string starting with the 279 prefix, e.g. 279000000000000000
     * 279 - is a prefix. Remove first 3 digits and take the next 9 digits:
     * 000000000
     * Prepend the Sydarex member code 600894:
     * 600894000000000
     * Then a Luhn check digit is appended.
     *
     * Example:
     * digits=[6, 0, 0, 8, 9, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0]
     * Every other digit starting with the first. This is the list to multiply by 2:
     * multiplicationList=[6, 0, 9, 0, 0, 0, 0, 0]
     * And this is everything else. These digits are left as is:
     * leftAsIsList=[0, 8, 4, 0, 0, 0, 0]
     * stepB=[12, 0, 18, 0, 0, 0, 0, 0]
     * stepC=[3, 0, 9, 0, 0, 0, 0, 0]
     * sum of both=24
     * checksum=24 * 9 % 10 = 6
     */
    fun getMemberNumberFromBarcode(barcode: String): String? {
        // Any barcode that does not start with 279 gives null.
        if (!barcode.startsWith(BARCODE_PREFIX)) return null
        // minimum length is 12 since 279 is the prefix, the rest of the code is 9 digits
        if (barcode.length < 3 + 9) return null

        // Prepend the Sydarex member number prefix (6 digits)
        val member =
            SYDAREX_MEMBER_NUMBER_PREFIX + barcode.drop(3) // skip prefix
                .take(9) // only the first 9 digits

        // Once the length check passes this is always 15: the 6-digit prefix plus 9 taken digits.
        if (member.length != 15) return null

        // 6 digits of prefix and 9 digits taken from the barcode

        val digits = member.map { it.digitToInt() }

        // A non-digit character makes digitToInt throw before this point, so such input ends in an
        // exception, not null.
        if (digits.size != 15) return null

        // Utility function for Luhn Algorithm, everything should fit into a single digit
        fun operation(num: Int) = num % 10 + num / 10

        // Obtain a list of every other digit where we start at the first digit
        val multiplicationList = digits.filterIndexed { index, _ -> index % 2 == 0 }

        // Obtain another list of digits where every other digit starts with the second digit
        val leftAsIsList = digits.filterIndexed { index, _ -> index % 2 != 0 }

        // Multiply every digit by 2
        val stepB = multiplicationList.map { it * 2 }

        // Sum the digits of each number together so that every element is a single digit
        val stepC = stepB.map(::operation)

        // Add all of the elements from the second list, which are all single digits
        val leftAsIsSum = leftAsIsList.sum()

        // Just like with the first list of elements, we need to sum them together. All of their values are single digit
        // and are prepared to be summed up
        val stepCSum = stepC.sum()

        // Multiply by 9 and take the last digit to obtain the check digit
        val checksum = (stepCSum + leftAsIsSum) * 9 % 10

        // The result is always 16 digits: the 15-digit member number plus one check digit.
        return member + checksum
    }
}
