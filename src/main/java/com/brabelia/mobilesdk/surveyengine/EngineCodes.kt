package com.brabelia.mobilesdk.surveyengine

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider
import com.google.gson.annotations.SerializedName

/*
 * The engine's codes. In a survey package each enum is written as its ordinal ("t": 2), which
 * the deserializers in core.framework also rely on (ConstraintType 1 = SCRIPT, NodeType 4 =
 * NUMERIC, ...).
 */

enum class ActionType {
    @SerializedName("0") STATUS, @SerializedName("1") JMP, @SerializedName("2") S_JMP,
    @SerializedName("3") CALLBLOCK, @SerializedName("4") SCRIPT, @SerializedName("5") DISPLAY,
    @SerializedName("6") PROC_RET, @SerializedName("7") PRE_PROC, @SerializedName("8") C_REQ,
    @SerializedName("9") START, @SerializedName("10") STOP, @SerializedName("11") EXIT,
    @SerializedName("12") STORE, @SerializedName("13") ERR_JMP, @SerializedName("14") CND,
    @SerializedName("15") DIRECTIVE, @SerializedName("16") C_NUM, @SerializedName("17") C_RG,
    @SerializedName("18") C_SIZE, @SerializedName("19") CHECK_XSS_SAFE,
    @SerializedName("20") CONTROL_MULTI_ITEMS_SELECTED, @SerializedName("21") LOOP, @SerializedName("22") V_SCRIPT;

    companion object {
        fun find(code: Int): ActionType? = values().getOrNull(code)
    }
}

enum class ActionParam { @SerializedName("0") ALLOW_BACK_BUTTON, @SerializedName("1") NO_BACK_BUTTON }

enum class BlockType { @SerializedName("0") START, @SerializedName("1") END }

enum class CallContext { NORMAL }

enum class ConstraintType {
    @SerializedName("0") REQUIRED, @SerializedName("1") SCRIPT, @SerializedName("2") XSS_SAFE,
    @SerializedName("3") MULTI_ITEM_SELECTED, @SerializedName("4") NUMBER, @SerializedName("5") RANGE,
    @SerializedName("6") SIZE;

    companion object {
        fun fromCode(code: Int): ConstraintType? = values().getOrNull(code)
    }
}

enum class NodeType {
    @SerializedName("0") INFO, @SerializedName("1") SINGLE, @SerializedName("2") MULTI, @SerializedName("3") GRID,
    @SerializedName("4") NUMERIC, @SerializedName("5") OPEN_TEXT, @SerializedName("6") LOOP, @SerializedName("7") GRID_3D;

    companion object {
        fun fromCode(code: Int): NodeType? = values().getOrNull(code)
    }
}

/** A page item: a system (message) page or a page of questions. */
enum class PageKind {
    @SerializedName("0") SYSTEM, @SerializedName("1") PAGE;

    companion object {
        fun fromCode(code: Int): PageKind? = values().getOrNull(code)
    }
}

enum class DataType { @SerializedName("0") NORMAL, @SerializedName("1") RECODED }

enum class DeclaratorType {
    @SerializedName("0") GROUP_HEADER, @SerializedName("1") GROUP_ANSWER;

    companion object {
        fun fromCode(code: Int): DeclaratorType? = values().getOrNull(code)
    }
}

enum class DomainType { @SerializedName("0") SIMPLE, @SerializedName("1") COMPOUND }

enum class ValidationErrorCode { NOTHING, REQUIRED, NUMBER, RANGE, SIZE, MULTI_SELECTED, XSS_SAFE }

enum class ExprFlag { BOOL, CODED, COMPOUND, DATE, DICHOTOMY, EXTERNAL, NUMERIC, GEO, OPEN }

enum class NavigationType {
    NONE, OK, FWD, BI_DIR;

    companion object {
        fun fromValue(value: Int): NavigationType? = values().getOrNull(value)
    }
}

enum class RequiredState { REQUIRED, NOT_REQUIRED }

enum class TextTokenType { @SerializedName("0") STRING, @SerializedName("1") SCRIPT }

/** Upload state of a respondent or a journey record, stored as its value. */
enum class UploadStatus(val value: Int) {
    NONE(0), PENDING(1), IN_PROGRESS(2), ERROR(3), SUCCESS(4);

    companion object {
        fun fromValue(value: Int): UploadStatus? = values().firstOrNull { it.value == value }
    }
}

enum class UndefinedPrecodeHandling {
    @SerializedName("0") ABORT, @SerializedName("1") CONTINUE_WITHOUT_STORING,
    @SerializedName("2") CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT
}

enum class InvalidNumericHandling { @SerializedName("0") ABORT, @SerializedName("1") CONTINUE_WITHOUT_STORING }

enum class OversizedTextHandling { @SerializedName("0") ABORT, @SerializedName("1") CONTINUE_AND_TRUNCATE }

/** Result codes of the runner: positions and page results that are no state id. */
object CommandCodes {
    /** The result of a message (system) page. */
    const val MSGBOX = 2

    private val codes = intArrayOf(0, -1, -2, -3, -4, -5, -6, -7, -999)

    /** 1 = before the first state of a section, 2 = the section's last state, 6 = the error state, 8 = no page resolved. */
    fun code(n: Int): Int = codes[n]
    fun codeAt(n: Int): Int = codes[n]
    fun codeOf(n: Int): Int = codes[n]
}

/** Question ids of the system pages: 1 = the survey has finished, 2 = it has failed. */
object StatusCodes {
    fun codeAt(n: Int): String = if (n == 1) "finished" else "error"
}

/** Bits of a declarator's maxCount: 1 coded, 2 dichotomy, 3 open, 4 numeric, 5 compound, 6 kept in memory only. */
object Flags {
    fun bit(n: Int): Int = 1 shl (n - 1)
    const val typeMask = 0x1F
}

/** Stored values of a choice: 1 = selected, 2 = cleared. */
object ConstantValues {
    fun constant(n: Int): String = if (n == 1) "1" else "0"
    fun getChoiceValue(n: Int): String = constant(n)
}

/** Reserved respondent variables: 1 respid, 2 sid, 3 guid, 4 status. */
object ReservedVariables {
    private val names = listOf("respid", "sid", "guid", "status")
    fun nameOf(n: Int): String = names[n - 1]
    fun get(n: Int): String = nameOf(n)
}

/** The survey engine module: runs scripts and reads and writes survey data. */
interface EngineModule : BrabeliaSDK.Module {
    val scriptExecutor: ScriptExecutor
    val surveyDataProvider: SurveyDataProvider
}
