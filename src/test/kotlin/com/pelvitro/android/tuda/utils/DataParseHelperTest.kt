/*
 * Feeds hand-built byte frames and watch record maps to DataParseHelper and checks the values it
 * derives. Treadmill frames of 19 or more bytes and of exactly 18 bytes use different layouts, and
 * anything shorter gives null. Power pump frames are big-endian and end in a CRC16, and one byte
 * short is refused. Elliptical frames need 21 bytes and a state the parser accepts. Watch records
 * arrive as a list under data, and their millisecond times come back as strings of whole seconds.
 */
package com.pelvitro.android.tuda.utils

import com.pelvitro.android.tuda.AppTest
import com.pelvitro.android.tuda.model.EllipticalStatusData
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.model.request.WatchBloodOxygenModel
import com.pelvitro.android.tuda.model.request.WatchHeartRateModel
import com.pelvitro.android.tuda.model.request.WatchSleepDetailModel
import com.pelvitro.android.tuda.model.request.WatchSleepModel
import com.pelvitro.android.tuda.model.request.WatchStepModel
import com.pelvitro.android.tuda.model.request.WatchTemperatureModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The device frames and watch records the training and watch screens show and upload. */
class DataParseHelperTest : AppTest() {

    /**
     * Builds a zeroed array and sets the listed indices. toByte keeps the low eight bits, so 0xDC
     * is stored as -36 with the same bit pattern.
     */
    private fun bytes(size: Int, vararg at: Pair<Int, Int>) = ByteArray(size).also { b -> at.forEach { b[it.first] = it.second.toByte() } }

    /**
     * Writes two uppercase hex digits per byte. Java formatting renders a negative Byte as its
     * unsigned value, so -36 prints DC.
     */
    private fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }

    @Test
    fun treadmillDataOfBothLengths() {
        // 19+ bytes: speed 1500 (b2-3), distance 4660 m (b4-5), calorie 10000 (b6-7), time 300 s (b11-12), little-endian
        val long = DataParseHelper.parseTreadmillData(
            bytes(19, 2 to 0xDC, 3 to 0x05, 4 to 0x34, 5 to 0x12, 6 to 0x10, 7 to 0x27, 11 to 0x2C, 12 to 0x01)
        )!!
        assertEquals(2, long.state)
        // The speed of 1500 comes back as 15.0, the distance of 4660 m as 4.66, and the calorie of
        // 10000 as 100. These are scales of 1/100, 1/1000 and 1/100.
        assertEquals(15.0f, long.currentSpeed, 1e-4f)
        assertEquals(4.66f, long.currentDistance, 1e-4f)
        assertEquals(100, long.currentCalorie)
        assertEquals(300, long.currentTime)

        // 18 bytes: speed (b2-3), distance on three bytes 123456 m (b4-6), time 600 s (b7-8), no calorie
        val short = DataParseHelper.parseTreadmillData(
            bytes(18, 2 to 0xE8, 3 to 0x03, 4 to 0x40, 5 to 0xE2, 6 to 0x01, 7 to 0x58, 8 to 0x02)
        )!!
        assertEquals(10.0f, short.currentSpeed, 1e-4f)
        assertEquals(123.456f, short.currentDistance, 1e-3f)
        assertEquals(600, short.currentTime)
        // The 18-byte layout has no calorie field, so the calorie stays 0. Its speed uses the same
        // 1/100 scale as the longer frame.
        assertEquals(0, short.currentCalorie)

        // 17 bytes is too short for either layout.
        assertNull(DataParseHelper.parseTreadmillData(ByteArray(17)))
    }

    @Test
    fun treadmillStatusStartPauseStop() {
        assertEquals(TreadmillStatusData(1, 5), DataParseHelper.parseTreadmillStatusData(bytes(1, 0 to 0x04)))
        // In two-byte status frames, the second byte alone switches the state between 3 and 4.
        assertEquals(3, DataParseHelper.parseTreadmillStatusData(bytes(2, 0 to 0x02, 1 to 0x02))!!.state)
        assertEquals(4, DataParseHelper.parseTreadmillStatusData(bytes(2, 0 to 0x02, 1 to 0x01))!!.state)
    }

    /** A 39-byte status frame laid out as the pump sends it (big-endian), its CRC16 appended as the app computes it. */
    private fun powerFrame(working: Boolean): ByteArray {
        val frame = bytes(
            39, 0 to 0x5A, 1 to 0x21, 2 to 0x30, 3 to 0x10, 4 to 32,
            5 to 0x03, 6 to 0xE8, 7 to 0x13, 8 to 0x88, 21 to 5, 22 to 0x01, 23 to 0x02,
            26 to 0x01, 27 to 0x2C, 28 to 90, 33 to 0x06, 34 to 0x00, 35 to if (working) 0 else 1
        )
        // The CRC is computed over the hex text of the first 37 bytes. Its four hex digits are
        // turned back into bytes and written at indices 37 and 38.
        DataParseHelper.hexStringToBytes(DataParseHelper.crc16(hex(frame.copyOf(37)))).copyInto(frame, 37)
        return frame
    }

    @Test
    fun powerFrameWithItsCrc() {
        val data = DataParseHelper.parsePowerData(2, powerFrame(working = true))!!

        assertEquals(1, data.state)
        // number echoes the unit number passed in, 2, not a value read from the frame.
        assertEquals(2, data.number)
        assertEquals(5, data.weight)
        assertEquals(258, data.duration)
        assertEquals(300, data.times)
        // 300 rounds * 35 * pi / 50, one decimal
        assertEquals(659.7f, data.distance, 1e-3f)
        // speed 1000 * resistance 5000 * 0.2 / 4.18 / 1e8
        assertEquals(0.0023923f, data.calorie, 1e-7f)

        // A frame built with working off still parses, but reports a calorie of 0.
        assertEquals(0f, DataParseHelper.parsePowerData(1, powerFrame(working = false))!!.calorie)
    }

    @Test
    fun powerFrameCutShortIsDropped() {
        // Cutting off the last CRC byte leaves 38 bytes, and the frame is refused.
        assertNull(DataParseHelper.parsePowerData(1, powerFrame(working = true).copyOf(38)))
    }

    @Test
    fun crc16IsTheCcittOneThePumpChecks() {
        // CRC-16/XMODEM check value of "123456789"
        assertEquals("31C3", DataParseHelper.crc16(hex("123456789".toByteArray())))
        // The weight command carries its own checksum: the fixed hex body is followed by crc16 of
        // that same body.
        assertEquals("5A21021002003C" + DataParseHelper.crc16("5A21021002003C"), hex(DataParseHelper.getWeightCmd(60)))
    }

    @Test
    fun ellipticalFramesRunningAndNot() {
        val running = bytes(21, 3 to 1, 4 to 3, 5 to 1, 6 to 7, 10 to 2, 11 to 30, 12 to 0x03, 13 to 0xE8, 14 to 0x01, 15 to 0xF4, 20 to 0xC8)
        assertEquals(
            EllipticalStatusData(state = 1, gear = 3, mode = 1, torque = 7, distance = 500f, calorie = 150, time = 200),
            DataParseHelper.parseEllipticalData(running)
        )
        // Byte 3 acts as the state. A value of 0 yields EllipticalStatusData(0), with the other
        // values at their defaults. A value such as 2 gives null.
        assertEquals(EllipticalStatusData(0), DataParseHelper.parseEllipticalData(bytes(21, 3 to 0, 4 to 3)))
        assertNull(DataParseHelper.parseEllipticalData(bytes(21, 3 to 2)))
        // A 20-byte frame is refused even with a running state.
        assertNull(DataParseHelper.parseEllipticalData(running.copyOf(20)))
    }

    /**
     * Copies each record into a HashMap and puts the list under data, the shape parseWatchData
     * reads.
     */
    private fun records(vararg maps: Map<String, Any>) = hashMapOf<String, Any>("data" to maps.map { HashMap(it) })

    @Test
    fun watchStepsAndHeartRateInSeconds() {
        val steps = DataParseHelper.parseWatchData(1282, records(mapOf(
            "sportStartTime" to 1_700_000_000_123L, "sportEndTime" to 1_700_000_600_000L,
            "sportStep" to 800, "sportDistance" to 560, "sportCalorie" to 32
        )))!!
        assertEquals(1282, steps.state)
        // Times become whole seconds: 1_700_000_000_123 ms drops its 123 ms and becomes
        // "1700000000". The type code passed in comes back as state.
        assertEquals(listOf(WatchStepModel(32, 560, "1700000600", "1700000000", 800)), steps.stepData)

        val heart = DataParseHelper.parseWatchData(1286, records(mapOf("heartStartTime" to 1_700_000_060_000L, "heartValue" to 72)))!!
        assertEquals(listOf(WatchHeartRateModel("1700000060", 72)), heart.heartRateData)

        // An empty data list yields null, not an empty result.
        assertNull(DataParseHelper.parseWatchData(1286, records()))
    }

    @Test
    fun watchSleepWithItsStages() {
        val start = 1_700_010_000_000L
        val segment = { type: Int, offset: Int, len: Int ->
            hashMapOf<String, Any>("sleepType" to type, "sleepStartTime" to start + offset * 1000L, "sleepLen" to len)
        }
        val night = hashMapOf<String, Any>(
            "startTime" to start, "endTime" to start + 7_200_000L,
            "deepSleepCount" to 1, "deepSleepTotal" to 3000, "lightSleepCount" to 1, "lightSleepTotal" to 2400,
            "rapidEyeMovementTotal" to 1200, "wakeCount" to 1, "wakeDuration" to 600,
            "sleepData" to arrayListOf(segment(0xF1, 0, 3000), segment(0xF2, 3000, 2400), segment(0xF3, 5400, 600), segment(0xF4, 6000, 1200))
        )

        // A sleep night arrives as a list under data, with its segments listed under sleepData.
        val sleep = DataParseHelper.parseWatchData(1284, hashMapOf<String, Any>("data" to arrayListOf(night)))!!

        val s = start / 1000
        val details = mutableListOf(
            WatchSleepDetailModel(3000, "${s + 3000}", "$s", 1),
            WatchSleepDetailModel(2400, "${s + 5400}", "${s + 3000}", 2),
            WatchSleepDetailModel(600, "${s + 6000}", "${s + 5400}", 3),
            WatchSleepDetailModel(1200, "${s + 7200}", "${s + 6000}", 4)
        )
        // Each segment's end is its start plus its length, so the first segment runs from s to s +
        // 3000. Segment types 0xF1 to 0xF4 come back as 1 to 4. The night's start and end are
        // converted to seconds as well.
        assertEquals(listOf(WatchSleepModel(1, 3000, 7200, 1, 2400, 0, 1200, details, "${s + 7200}", "$s")), sleep.sleepData)
    }

    @Test
    fun watchBloodOxygenAndTemperatureKeepOnlyRealReadings() {
        val data = DataParseHelper.parseWatchData(1289, records(
            mapOf("startTime" to 1_700_000_000_000L, "OOValue" to 9800, "tempIntValue" to 36, "tempFloatValue" to 7),
            mapOf("startTime" to 1_700_000_300_000L, "OOValue" to 0, "tempIntValue" to 36, "tempFloatValue" to 5),
            mapOf("startTime" to 1_700_000_600_000L, "OOValue" to 9700, "tempIntValue" to 35, "tempFloatValue" to 9)
        ))!!

        // Blood oxygen is divided by 100, so 9800 gives 98. The reading of 0 is dropped.
        assertEquals(
            listOf(WatchBloodOxygenModel("1700000000", 98f), WatchBloodOxygenModel("1700000600", 97f)),
            data.bloodOxygenData
        )
        // Temperature joins the integer and decimal parts, so 36 and 7 give 36.7. The 36.5 from
        // the record with zero oxygen is kept, while the third record's 35.9 is left out.
        assertEquals(
            listOf(WatchTemperatureModel("1700000000", 36.7f), WatchTemperatureModel("1700000300", 36.5f)),
            data.temperatureData
        )
    }
}
