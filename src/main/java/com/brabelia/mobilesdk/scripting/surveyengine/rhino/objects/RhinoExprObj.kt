/*
 * Exposes a QuestionExpression to Rhino scripts as a scriptable object of class "ExprObj". Each
 * instance wraps one expression and the scope it was built in, and load() must run after the
 * two-argument constructor so the object gets that scope as parent and the "ExprObj" class
 * prototype from it. Annotated getters report which ExprFlag types the expression supports.
 * Annotated functions forward to the expression, turning script arguments (NativeArray,
 * NativeJavaObject, numbers) into Kotlin values and filling caller-supplied arrays with results.
 * Child expressions from item() and exprObjValues() are wrapped in new loaded instances that share
 * the same scope.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects

import com.brabelia.mobilesdk.core.exceptions.ExpressionException
import com.brabelia.mobilesdk.core.exceptions.InvalidArgumentsException
import com.brabelia.mobilesdk.core.exceptions.InvalidValueException
import com.brabelia.mobilesdk.scripting.surveyengine.common.exprobjs.QuestionExpression
import com.brabelia.mobilesdk.surveyengine.ExprFlag
import com.brabelia.mobilesdk.utils.ValueConverter.toText
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import java.util.Date

/**
 * Implementation of Rhino Scriptable Object to represent [QuestionExpression]
 * in Rhino scripting engine.
 */
internal class RhinoExprObj : ScriptableObject {
    /**
     * The no-argument constructor leaves this and scope unset, so any member that reads them on
     * such an instance throws UninitializedPropertyAccessException.
     */
    private lateinit var exprObj: QuestionExpression
    private lateinit var scope: Scriptable
    private val className = "ExprObj"

    constructor()

    /**
     * Both arguments are cast unchecked, so passing anything other than a QuestionExpression and a
     * Scriptable throws ClassCastException here.
     */
    constructor(exprObj: Any, scope: Any) {
        this.exprObj = exprObj as QuestionExpression
        this.scope = scope as Scriptable
    }

    override fun getClassName(): String {
        return className
    }

    fun load() {
        this.parentScope = scope
        // The prototype is looked up by class name in the scope, so script calls resolve only if
        // the "ExprObj" class is defined there.
        this.prototype = getClassPrototype(scope, className)
    }

    /**
     * Writes each value at its own index into the given array and returns that same array. Entries
     * already at those indices are overwritten, which is why callers pass an empty array. For
     * example, ["a","b"] sets index 0 to "a" and index 1 to "b".
     */
    private fun <T> combineArray(emptyArray: NativeArray, values: List<T>): NativeArray {
        values.forEachIndexed { index, value -> putProperty(emptyArray, index, value) }
        return emptyArray
    }

    /**
     * Each type flag is exposed to scripts as a read-only property, for example expr.BOOL,
     * evaluated on every read.
     */
    @JSGetter("BOOL")
    fun bool(): Boolean = exprObj.supportsType(ExprFlag.BOOL)

    @JSGetter("CODED")
    fun coded(): Boolean = exprObj.supportsType(ExprFlag.CODED)

    @JSGetter("COMPOUND")
    fun compound(): Boolean = exprObj.supportsType(ExprFlag.COMPOUND)

    @JSGetter("DATE")
    fun date(): Boolean = exprObj.supportsType(ExprFlag.DATE)

    @JSGetter("DICHOTOMY")
    fun dichotomy(): Boolean = exprObj.supportsType(ExprFlag.DICHOTOMY)

    @JSGetter("EXTERNAL")
    fun external(): Boolean = exprObj.supportsType(ExprFlag.EXTERNAL)

    @JSGetter("NUMERIC")
    fun numeric(): Boolean = exprObj.supportsType(ExprFlag.NUMERIC)

    @JSGetter("GEO")
    fun geo(): Boolean = exprObj.supportsType(ExprFlag.GEO)

    @JSGetter("OPEN")
    fun open(): Boolean = exprObj.supportsType(ExprFlag.OPEN)

    @JSFunction
    @Throws(InvalidArgumentsException::class, ExpressionException::class)
    fun exprObjAll(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw InvalidArgumentsException(exprObj, "all has no arguments")
        }
        // Only the first element's type decides the branch. When it is a String, every element is
        // converted with toString. Any other first element yields false without consulting the
        // expression.
        return when (args[0]){
            is String -> {
                exprObj.all(ArrayList(args.map { it.toString() }))
            }
            else -> false
        }
    }

    @JSFunction
    @Throws(InvalidArgumentsException::class, ExpressionException::class)
    fun exprObjAny(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw InvalidArgumentsException(exprObj, "any has no arguments")
        }
        return when (args[0]){
            is String -> {
                exprObj.anyString(ArrayList(args.map { it.toString() }))
            }
            is Double -> {
                // Every element is cast to Double, so an array that starts with a number but holds
                // a later non-Double element throws ClassCastException.
                exprObj.anyDouble(ArrayList<Number>(args.map { it as Double }))
            }
            else -> false
        }
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjCategories(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.categories())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjCategoryLabels(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.categoriesLabels())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjDomainLabels(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.domainLabels())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjDomainValues(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.domainValues())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjMembers(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.members())
    }

    @JSFunction
    @Throws(InvalidArgumentsException::class, ExpressionException::class)
    fun exprObjNone(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw InvalidArgumentsException(exprObj, "none has no arguments")
        }
        return when (args[0]){
            is String -> {
                exprObj.noneString(ArrayList(args.map { it.toString() }))
            }
            is Double -> {
                exprObj.noneDouble(ArrayList<Number>(args.map { it as Double }))
            }
            else -> false
        }
    }

    /**
     * Returns **String** representation of the underline expression object.
     */
    @JSFunction
    fun exprObjToString(): String? {
        return exprObj.toString2()
    }

    /**
     * Returns an Array of the underline expression's values.
     */
    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjValues(emptyArray: NativeArray): NativeArray {
        // Each child expression becomes its own loaded RhinoExprObj in the same scope, so scripts
        // can call these functions on the elements too.
        return combineArray(emptyArray, exprObj.values().map { RhinoExprObj(it, scope).also { obj -> obj.load() } })
    }

    @JSFunction
    fun get(): String? {
        return exprObj.cachedValue
    }

    @JSFunction
    fun getType(): String {
        return exprObj.typeName()
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun inc(code: String): Boolean {
        return exprObj.includes(code)
    }

    @JSFunction
    fun isNearBy(): Boolean {
        return exprObj.isNearBy()
    }

    @JSFunction
    fun isect(): String {
        return exprObj.isect()
    }

    /**
     *
     * RhinoExprObj wrapped around the underline expression object.
     */
    @JSFunction
    @Throws(ExpressionException::class)
    fun item(code: String): RhinoExprObj? {
        // A missing item reaches the script as null instead of as a wrapper.
        val expr = exprObj.item(code) ?: return null
        return RhinoExprObj(expr, scope).also { it.load() }
    }

    @JSFunction
    fun latitude(): Double {
        return exprObj.latitude()
    }

    @JSFunction
    fun longitude(): Double {
        return exprObj.longitude()
    }

    /**
     * Check expression whether containing some value or not.
     */
    @JSFunction
    fun toBoolean(): Boolean {
        // Reports whether the expression holds a value at all, not the truthiness of that value.
        return exprObj.hasValue
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun between(lowerbound: Double, upperBound: Double): Boolean {
        return exprObj.between(lowerbound, upperBound)
    }

    @JSFunction
    fun diff(): String {
        return exprObj.diff()
    }

    @JSFunction
    fun instruction(): String {
        return exprObj.formatStart()
    }

    @JSFunction
    fun label(): String {
        return exprObj.formatEnd()
    }

    @JSFunction
    fun text(): String {
        return exprObj.formatCount()
    }

    @JSFunction
    @Throws(InvalidValueException::class, InvalidArgumentsException::class, ExpressionException::class)
    fun set(arg: Any?): String? {
        // A call with no argument leaves the expression untouched and returns null, whereas an
        // explicit null is stored as a null String.
        if (Undefined.isUndefined(arg)) return null
        if (arg == null) return exprObj.setValue(String::class.java, null)
        // Java objects passed through the script are unwrapped first so the type checks below see
        // the underlying value.
        return when (val unwrappedObj = if (arg is NativeJavaObject) arg.unwrap() else arg) {
            is String -> exprObj.setValue(String::class.java, unwrappedObj)
            is Int -> toText(exprObj.setValue(Int::class.java, unwrappedObj))
            is Double -> {
                // Script numbers arrive as Double, so whole numbers are stored as Int and others
                // stay Double. For example, 3.0 becomes setValue(Int, 3), while 3.5 stays
                // setValue(Double, 3.5).
                if ((unwrappedObj % 1) == 0.0) {
                    toText(exprObj.setValue(Int::class.java, unwrappedObj.toInt()))
                } else {
                    toText(exprObj.setValue(Double::class.java, unwrappedObj))
                }
            }
            is Boolean -> toText(exprObj.setValue(Boolean::class.java, unwrappedObj))
            is List<*> -> {
                // Only the first element is checked before every element is converted with
                // toString. An empty list throws NoSuchElementException from first().
                if(unwrappedObj.first() is String){
                    exprObj.setList(ArrayList(unwrappedObj.map { it.toString() }))
                    // The list case always returns null after setList, unlike the scalar cases,
                    // which return the stored value as text.
                    null
                }else{
                    throw InvalidArgumentsException("set", unwrappedObj)
                }
            }
            else -> throw InvalidArgumentsException("set", mutableListOf(arg.toString()))
        }
    }

    @JSFunction
    @Throws(InvalidArgumentsException::class, ExpressionException::class)
    fun toDecimal(): Double {
        return exprObj.toDecimal()
    }

    @JSFunction
    @Throws(InvalidArgumentsException::class, ExpressionException::class)
    fun toInt(): Int {
        return exprObj.toInt()
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun toNumber(): Double {
        return exprObj.parseNumber()
    }

    /**
     * Overrides ScriptableObject.size(), so both scripts and Kotlin callers get the expression's
     * size here rather than the object's property count.
     */
    @JSFunction
    override fun size(): Int {
        return exprObj.size
    }

    @JSFunction
    fun union(): String {
        return exprObj.union()
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun value(): String? {
        return exprObj.value()
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun valueLabel(arg: Any?): String? {
        // Without an argument this returns the label of the current value. Otherwise the argument
        // is read as text, parsed to Double and truncated, so "2.7" selects index 2. Non-numeric
        // text throws NumberFormatException.
        return if (Undefined.isUndefined(arg) || arg == null) exprObj.valueLabel()
        else if (arg is NativeJavaObject) exprObj.valueLabelAt(arg.unwrap().toString().toDouble().toInt())
        else exprObj.valueLabelAt(arg.toString().toDouble().toInt())
    }

    @JSFunction
    fun datestring(): String {
        return exprObj.dateString()
    }

    @JSFunction
    fun day(): Int {
        return exprObj.day()
    }

    @JSFunction
    fun month(): Int {
        return exprObj.month()
    }

    @JSFunction
    fun year(): Int {
        return exprObj.year()
    }

    @JSFunction
    fun toDate(): Date {
        return exprObj.toDate()
    }

    /**
     * Returns **String** representation of the underline expression object.
     */
    override fun toString(): String {
        // A null from toString2 becomes the empty string, keeping this override non-null, unlike
        // exprObjToString, which passes null through.
        return exprObj.toString2() ?: ""
    }


}
