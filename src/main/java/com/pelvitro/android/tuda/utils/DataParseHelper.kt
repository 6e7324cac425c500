/*
 * Turns raw device payloads into status models and builds outgoing command frames. Watch records
 * arrive as lists of maps whose values are converted through toString(), and the numeric type code
 * picks the model. Fitness-machine notifications arrive as byte arrays read at fixed offsets,
 * either as single signed bytes or as multi-byte fields joined into hex with
 * HexUtil.formatHexString and parsed with toInt(16). Each parser returns null for input it does
 * not handle, so callers must accept null. Commands are built either as framed bytes with a
 * header, checksum and trailer, or as hex strings followed by a CRC16 from crc16, which chains
 * hexStringToBytes, getBytes and bytesToHexString.
 */
package com.pelvitro.android.tuda.utils

import android.util.Log
import com.clj.fastble.utils.HexUtil
import com.pelvitro.android.tuda.model.EllipticalStatusData
import com.pelvitro.android.tuda.model.PowerStatusData
import com.pelvitro.android.tuda.model.TreadmillStatusData
import com.pelvitro.android.tuda.model.WatchStatusData
import com.pelvitro.android.tuda.model.request.WatchBloodOxygenModel
import com.pelvitro.android.tuda.model.request.WatchHeartRateModel
import com.pelvitro.android.tuda.model.request.WatchSleepDetailModel
import com.pelvitro.android.tuda.model.request.WatchSleepModel
import com.pelvitro.android.tuda.model.request.WatchStepModel
import com.pelvitro.android.tuda.model.request.WatchTemperatureModel
import kotlin.experimental.xor

object DataParseHelper {
    private const val TAG = "DataParseHelper"

    // 帧头和帧尾标志
    const val DATA_HEADER: Byte = 0x02
    /**
     * Written as the last byte of every frame from createDataFrame, paired with DATA_HEADER at
     * index 0.
     */
    const val DATA_FINISH: Byte = 0x03

    /**
     * Only type codes 1282, 1284, 1286 and 1289 produce a result; any other code returns null.
     * Every field goes through toString() and then toInt or toLong, so a missing key becomes
     * "null" and throws NumberFormatException instead of being skipped. Millisecond timestamps are
     * divided by 1000 and kept as strings of seconds.
     */
    fun parseWatchData(type: Int, resultMap: HashMap<*, *>?): WatchStatusData? {
        if (resultMap == null || resultMap.isEmpty()) {
            return null
        }
        // An absent "data" entry casts to null and returns null below; a value that is not a List
        // throws ClassCastException.
        val dataList = resultMap["data"] as MutableList<*>?
        if (dataList == null || dataList.isEmpty()) {
            return null
        }
        when (type) {
            1282 -> {
                val list = dataList.map { any ->
                    val hashMap = any as HashMap<*, *>
                    Log.d(TAG, "STEP parseWatchData: $hashMap")
                    // Integer division truncates, e.g. 12345678 ms becomes "12345".
                    val startTime = (hashMap["sportEndTime"].toString().toLong() / 1000L).toString()
                    val sportStep = hashMap["sportStep"].toString().toInt()
                    val sportDistance = hashMap["sportDistance"].toString().toInt()
                    val endTime = (hashMap["sportStartTime"].toString().toLong() / 1000L).toString()
                    val calories = hashMap["sportCalorie"].toString().toInt()
                    WatchStepModel(calories, sportDistance, startTime, endTime, sportStep)
                }
                // Each element of dataList becomes one WatchStepModel, in the same order.
                return WatchStatusData(state = 1282, stepData = list.toMutableList())
            }
            1284 -> {
                val list = dataList.map { any ->
                    val hashMap = any as HashMap<*, *>
                    Log.d(TAG, "SLEEP parseWatchData: $hashMap")
                    val wakeCount = hashMap["wakeCount"].toString().toInt()
                    val wakeDuration = hashMap["wakeDuration"].toString().toInt()
                    val rem = hashMap["rapidEyeMovementTotal"].toString().toInt()
                    val startSec = hashMap["startTime"].toString().toLong() / 1000L
                    val endSec = hashMap["endTime"].toString().toLong() / 1000L

                    val deepCount = hashMap["deepSleepCount"].toString().toInt()
                    val lightCount = hashMap["lightSleepCount"].toString().toInt()
                    val deepTotal = hashMap["deepSleepTotal"].toString().toInt()
                    val lightTotal = hashMap["lightSleepTotal"].toString().toInt()

                    // A missing sleepData entry gives an empty detail list rather than null.
                    val sleepDataList = hashMap["sleepData"] as MutableList<*>?
                    val innerList = sleepDataList?.map { any ->
                        val sleepHashMap = any as HashMap<*, *>
                        // This local type shadows the function parameter inside this lambda only.
                        // Codes 0xf1, 0xf2 and 0xf4 map to 1, 2 and 4, and every other code, 0xf3
                        // included, maps to 3.
                        val type = when (sleepHashMap["sleepType"].toString().toInt()) {
                            0xf1 -> 1
                            0xf2 -> 2
                            0xf4 -> 4
                            else -> 3
                        }
                        val sleepStartTime = sleepHashMap["sleepStartTime"].toString().toLong() / 1000L
                        val sleepLen = sleepHashMap["sleepLen"].toString().toInt()

                        // Arguments are positional: sleepLen, start plus sleepLen as a string,
                        // start as a string, then the mapped type. For example, start 1000 and
                        // sleepLen 600 give "1600" and "1000".
                        WatchSleepDetailModel(
                            sleepLen,
                            ((sleepStartTime + sleepLen).toString()),
                            (sleepStartTime.toString()),
                            type
                        )
                    } ?: emptyList()
                    // Overall length in seconds, e.g. 3600000 ms to 7200000 ms gives 3600. It
                    // fills duration, while deepSleepDuration is taken from deepSleepTotal.
                    val deepSleepDuration = (endSec - startSec).toInt()

                    // No REM count is read from the map, so remSleepCount is fixed at 0.
                    WatchSleepModel(
                        deepSleepCount = deepCount,
                        deepSleepDuration = deepTotal,
                        duration = deepSleepDuration,
                        lightSleepCount = lightCount,
                        lightSleepDuration = lightTotal,
                        remSleepDuration = rem,
                        remSleepCount = 0,
                        sleepDetailList = innerList.toMutableList(),
                        sleepStartTime = startSec.toString(),
                        sleepEndTime = endSec.toString()
                    )
                }
                return WatchStatusData(state = 1284, sleepData = list.toMutableList())
            }
            1286 -> {
                val list = dataList.map { any ->
                    val hashMap = any as HashMap<*, *>
                    Log.d(TAG, "HEART_RATE parseWatchData: $hashMap")
                    val startTime = (hashMap["heartStartTime"].toString().toLong() / 1000L).toString()
                    val heartValue = hashMap["heartValue"].toString().toInt()
                    WatchHeartRateModel(startTime, heartValue)
                }
                return WatchStatusData(state = 1286, heartRateData = list.toMutableList())
            }
            // Oxygen and temperature come in the same records and are split into two lists, each
            // filtered on its own.
            1289 -> {
                val bloodOxygenList = mutableListOf<WatchBloodOxygenModel>()
                val temperatureList = mutableListOf<WatchTemperatureModel>()
                Log.d(TAG, "BLOOD_TEMP parseWatchData: $dataList")
                dataList.forEach { any ->
                    val hashMap = any as HashMap<*, *>
                    // The raw value is divided by 100, e.g. 9750 becomes 97.5.
                    val oxygen = hashMap["OOValue"].toString().toInt().toFloat() / 100f
                    val tempInt = hashMap["tempIntValue"].toString().toInt()
                    val tempFloat = hashMap["tempFloatValue"].toString().toInt()
                    val time = hashMap["startTime"].toString().toLong() / 1000L
                    // A zero or negative oxygen reading drops the record from the oxygen list
                    // only. It can still add a temperature.
                    if (oxygen > 0) {
                        bloodOxygenList.add(WatchBloodOxygenModel(time.toString(), oxygen))
                    }
                    // A temperature is kept only when its integer part is above 35. It is rebuilt
                    // by string concatenation, so tempInt 36 with tempFloat 5 gives 36.5, and with
                    // tempFloat 12 gives 36.12.
                    if (tempInt > 35) {
                        temperatureList.add(WatchTemperatureModel(time.toString(), "$tempInt.$tempFloat".toFloat()))
                    }
                }
                return WatchStatusData(
                    state = 1289,
                    bloodOxygenData = bloodOxygenList,
                    temperatureData = temperatureList
                )
            }
            else -> {
                return null
            }
        }
    }

    /**
     * 交叉训练器
     */
    fun parsePowerData(number: Int, data: ByteArray?): PowerStatusData? {
        // Only frames of exactly 39 bytes are parsed, because fixed offsets up to 35 are read; any
        // other length returns null.
        if (data == null || data.isEmpty() || data.size != 39) {
            return null
        }
        // 当前总时间s
        val timeCurr = HexUtil.formatHexString(
            byteArrayOf(data[22], data[23])
        ).toInt(16)
        // 剩余时间s
        val timeRemaining = HexUtil.formatHexString(
            byteArrayOf(data[33], data[34])
        ).toInt(16)

        // 阻尼等级
        val level = data[21].toString().toInt()
        // 心率
        val heartRate = data[28].toString().toInt()
        // 圈数
        val roundCount = HexUtil.formatHexString(
            byteArrayOf(data[26], data[27])).toInt(16)
        // Two-byte fields such as roundCount are big-endian: bytes 0x01 0x2C format to "012c" and
        // parse to 300. Single-byte fields use Byte.toString, so bytes above 0x7F come out
        // negative.
        Log.d(TAG, "parsePowerData roundCount: $roundCount, pi: ${Math.PI}")

        val heartRateFlag = data[35].toString().toInt()

        // 卡路里计算：圈数大于3且data[35]为0时才计算
        var calorie = 0f
        val isOverThreeMinute = roundCount > 3
        val isZero = heartRateFlag == 0
        if (isOverThreeMinute && isZero) {
            val speed = HexUtil.formatHexString(
                byteArrayOf(data[5], data[6])
            ).toInt(16)
            val resistance = HexUtil.formatHexString(
                byteArrayOf(data[7], data[8])
            ).toInt(16)
            // Worked example: speed 1000 and resistance 2000 give 1000*2000*0.2/4.18/100000000,
            // about 0.000957. Dividing by 4.18 widens the value to Double before toFloat converts
            // it back.
            calorie = (speed * resistance * 0.2f / 4.18 / 100000000).toFloat()
        }
        // 里程计算
        val distance = FloatUtils.formatFloat((roundCount * 35f * Math.PI / 5 / 10).toFloat(), 1)

        // state is fixed at 1 here. Distance is roundCount*35*π/50, e.g. 10 rounds give about
        // 21.99, which FloatUtils.formatFloat then receives with argument 1. level is passed as
        // weight and roundCount as times.
        return PowerStatusData(
            state = 1,
            number = number,
            weight = level,
            times = roundCount,
            duration = timeCurr,
            distance = distance,
            calorie = calorie
        )
    }

    /**
     * 椭圆机
     */
    fun parseEllipticalData(data: ByteArray?): EllipticalStatusData? {
        // Frames shorter than 21 bytes return null, and byte 3 then selects the frame kind.
        if (data == null || data.isEmpty() || data.size < 21) {
            return null
        }
        val type = data[3]
        // Kind 0x00 yields a model built from the single argument 0.
        if (type == 0x00.toByte()) {
            return EllipticalStatusData(0)
        }
        if (type == 0x01.toByte()) {
            // 挡位
            val level = data[4].toString().toInt()
            // 伸腿
            val legOut = data[5].toString().toInt()
            // 阻尼
            val resistance = data[6].toString().toInt()
            // 心率
            val heartRate = data[9].toString().toInt()
            // data[10] * 60 + data[11]
            val caloriePerHour = data[10].toString().toInt()
            // The two bytes combine as data[10]*60 + data[11], e.g. 2 and 15 give 135. Both are
            // read as signed bytes.
            val calorie = caloriePerHour * 60 + data[11].toString().toInt()
            // 换算系数
            val unitCoefficient = HexUtil.formatHexString(
                byteArrayOf(data[12], data[13])
            ).toInt(16)
            // 里程
            val distance = HexUtil.formatHexString(
                byteArrayOf(data[14], data[15])
            ).toInt(16)
            val distanceUnit = unitCoefficient / 1000f
            // 健身时间
            val lastSecond = HexUtil.formatHexString(
                byteArrayOf(data[20])
            ).toInt(16)

            // level goes to gear, legOut to mode and resistance to torque. distance is the raw
            // big-endian value converted to Float without scaling, and time is byte 20 read
            // unsigned through hex.
            return EllipticalStatusData(
                state = 1,
                gear = level,
                mode = legOut,
                torque = resistance,
                distance = distance.toFloat(),
                calorie = calorie,
                time = lastSecond
            )
        } else {
            // Any kind other than 0x00 or 0x01 returns null.
            return null
        }
    }

    /**
     * 跑步机
     */
    fun parseTreadmillData(data: ByteArray?): TreadmillStatusData? {
        if (data == null) return null
        // Frames over 18 bytes use this layout and 18-byte frames use the next one. The order of
        // the checks matters, because any longer frame would also pass the size > 17 test.
        if (data.size > 18) {
            // Fields here are little-endian, since the higher index is listed first. data[2]=0xE8
            // and data[3]=0x03 give "03e8" = 1000, which is speed 10.0 after /100.
            val speed = HexUtil.formatHexString(
                byteArrayOf(data[3], data[2])
            ).toInt(16) / 100f
            // 里程
            val distance = HexUtil.formatHexString(
                byteArrayOf(data[5], data[4])
            ).toInt(16) / 1000f
            // Scaled by /100 here and truncated by toInt below, e.g. raw 1234 gives 12.34 and then
            // 12.
            val calorie = HexUtil.formatHexString(
                byteArrayOf(data[7], data[6])
            ).toInt(16) / 100f
            val lastSecond = HexUtil.formatHexString(
                byteArrayOf(data[12], data[11])
            ).toInt(16)
            // 单位卡路里
            val calorieUnit = HexUtil.formatHexString(
                byteArrayOf(data[18], data[17])
            ).toInt(16)
            // Both layouts report state 2.
            return TreadmillStatusData(
                state = 2,
                currentCalorie = calorie.toInt(),
                currentDistance = distance,
                currentTime = lastSecond,
                currentSpeed = speed
            )
        } else if (data.size > 17) {
            // In this layout distance spans three little-endian bytes, 4 to 6, and the time field
            // moves to bytes 7 and 8.
            val speed = HexUtil.formatHexString(
                byteArrayOf(data[3], data[2])
            ).toInt(16) / 100f
            // 里程
            val distance = HexUtil.formatHexString(
                byteArrayOf(data[6], data[5], data[4])
            ).toInt(16) / 1000f
            val lastSecond = HexUtil.formatHexString(
                byteArrayOf(data[8], data[7])
            ).toInt(16)
            // 单位卡路里
            val calorieUnit = HexUtil.formatHexString(
                byteArrayOf(data[14], data[13])
            ).toInt(16)
            // This layout reads no calorie, so currentCalorie is fixed at 0.
            return TreadmillStatusData(
                state = 2,
                currentCalorie = 0,
                currentDistance = distance,
                currentTime = lastSecond,
                currentSpeed = speed
            )
        } else {
            // Frames of 17 bytes or fewer return null.
            return null
        }
    }

    /**
     * 跑步机始停
     */
    fun parseTreadmillStatusData(data: ByteArray?): TreadmillStatusData? {
        if (data.isNullOrEmpty()) return null
        // Byte 0 selects the result. 0x02 followed by 0x01 gives state 4, and followed by 0x02
        // gives state 3. 0x03 gives 4, and 0x04 gives TreadmillStatusData(1, 5). Anything else,
        // including a lone 0x02 byte, falls through to null.
        if (data[0] == 0x02.toByte()) {
            if (data.size > 1) {
                if (data[1] == 0x01.toByte()) {
                    return TreadmillStatusData(4)
                } else if (data[1] == 0x02.toByte()) {
                    return TreadmillStatusData(3)
                }
            }
        } else if (data[0] == 0x03.toByte()) {
            return TreadmillStatusData(4)
        } else if (data[0] == 0x04.toByte()) {
            return TreadmillStatusData(1, 5)
        }
        return null
    }

    /**
     * 生成蓝牙数据帧
     * @param cmdBytes 命令字节
     * @param data 数据字节
     * @return 完整帧数据
     */
    fun createDataFrame(cmdBytes: ByteArray, data: ByteArray?): ByteArray {
        // Header, command, data, checksum and trailer, e.g. a 2-byte command with 3 data bytes
        // gives an 8-byte frame.
        val frameSize = 1 + cmdBytes.size + (data?.size ?: 0) + 1 + 1
        val frame = ByteArray(frameSize)

        // Next write position. It must end on the last slot, where the trailer goes.
        var index = 0
        // 帧头
        frame[index++] = DATA_HEADER

        // 命令
        System.arraycopy(cmdBytes, 0, frame, index, cmdBytes.size)
        index += cmdBytes.size

        // 数据
        if (data != null && data.isNotEmpty()) {
            // Null and empty data both add nothing, which matches the size computed above.
            System.arraycopy(data, 0, frame, index, data.size)
            index += data.size
        }

        // 校验码 (从命令到数据结束的异或运算)
        frame[index++] = calculateFCS(frame, 1, index - 1)

        // 帧尾
        frame[index] = DATA_FINISH

        return frame
    }

    /**
     * 计算帧校验和 (异或校验)
     * @param data 数据字节数组
     * @param start 开始位置
     * @param end 结束位置 (不包含)
     * @return 校验码
     */
    private fun calculateFCS(data: ByteArray, start: Int, end: Int): Byte {
        // Starting from 0, an empty range (start >= end) returns 0. Each byte in [start, end) is
        // XORed in, e.g. 0x10 and 0x01 give 0x11.
        var checksum: Byte = 0
        for (i in start until end) {
            checksum = checksum xor data[i]
        }
        return checksum
    }

    /**
     * Speed is encoded in hundredths as four hex digits, low byte first, after a 0x02 prefix. For
     * example, 3.5 gives 350, then "015e", then "025e01", which is bytes 02 5E 01. toInt truncates
     * any fraction.
     */
    fun getSpeedCmd(speed: Float): ByteArray {
        val numStr = String.format("%04x", (speed * 100).toInt())
        val numStr_h = numStr.substring(0, 2)
        val numStr_T = numStr.substring(2)
        val cmd = "02$numStr_T$numStr_h"
        Log.d("TAG", "setTargetSpeed: $cmd")
        return HexUtil.hexStringToBytes(cmd)
    }

    fun getWeightCmd(weight: Int): ByteArray {
        // weight becomes four hex digits, e.g. 60 gives "003c". It is appended to the fixed
        // prefix, and the CRC of the whole string follows.
        val numStr = String.format("%04x", weight)
        return getCRC16Bytes("5A21021002$numStr")
    }

    fun getCRC16Bytes(cmd: String): ByteArray {
        // cmd must be an even-length hex string. The CRC hex is appended before conversion, so the
        // CRC bytes follow the command, high byte first.
        return HexUtil.hexStringToBytes(cmd + crc16(cmd))
    }

    fun crc16(byteStr: String): String {
        val bytes = hexStringToBytes(byteStr)
        // A 16-bit register starting at 0 is updated once per input byte. The result is rendered
        // as four uppercase hex digits, high byte first.
        var crc: Short = 0
        for (b in bytes) {
            // Swaps the register's two bytes, with and 0xff masking the sign extension from toInt,
            // then XORs in the unsigned input byte.
            crc = (crc.toInt() shl 8 or (crc.toInt() ushr 8 and 0xff) xor (b.toInt() and 0xff)).toShort()
            // Infix functions share one precedence and group left to right, so this is (crc and
            // 0xff) ushr 4.
            crc = (crc xor (crc.toInt() and 0xff ushr 4).toShort()) as Short
            // shl 8 shl 4 is a 12-bit shift; toShort keeps only the low 16 bits.
            crc = (crc.toInt() xor (crc.toInt() shl 8 shl 4)).toShort()
            // Groups as ((crc and 0xff) shl 4) shl 1, which is a 5-bit shift of the low byte.
            crc = (crc xor (crc.toInt() and 0xff shl 4 shl 1).toShort())
        }
        return bytesToHexString(getBytes(crc))
    }

    fun hexStringToBytes(s: String): ByteArray {
        val length = s.length / 2
        val byteArray = ByteArray(length)
        for (i in s.indices step 2) {
            // Two characters make one byte, e.g. "0aff" gives 10 and -1. An odd length throws
            // StringIndexOutOfBoundsException on the last pair, and non-hex characters throw
            // NumberFormatException.
            byteArray[i / 2] = (s.substring(i, i + 2).toInt(16) and 0xff).toByte()
        }
        return byteArray
    }

    fun bytesToHexString(bytes: ByteArray): String {
        // %02X formats a Byte's unsigned bit pattern, so -1 gives "FF".
        return bytes.joinToString(separator = "") { "%02X".format(it) }
    }

    fun getBytes(value: Short): ByteArray {
        // High byte first, e.g. 0x1234 gives 0x12, 0x34. toByte keeps the correct high byte even
        // though toInt sign-extends.
        return byteArrayOf(
            (value.toInt() ushr 8).toByte(),
            value.toByte(),
        )
    }
}
