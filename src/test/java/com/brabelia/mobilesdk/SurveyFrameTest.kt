/*
 * Runs SurveyFrame over the survey package that SurveyPackageFixture installs under Robolectric. A
 * listener records each page the frame reports, the finished values and any error. Each run test
 * installs the package, sometimes with files overridden, then loads the frame, calls start and
 * then next once per page. It fills in the questions of the latest reported page and, after the
 * run, reads the stored responses and respondent through DbContext. The last test reads
 * QuestionText's spanned output and runs no frame.
 */
package com.brabelia.mobilesdk

import android.text.style.ForegroundColorSpan
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.surveyengine.UploadStatus
import com.brabelia.mobilesdk.ui.SurveyFrame
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener
import com.brabelia.mobilesdk.ui.SurveyPage
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.questions.NumericQuestion
import com.brabelia.mobilesdk.ui.questions.QuestionText
import com.brabelia.mobilesdk.ui.questions.TextQuestion
import com.brabelia.mobilesdk.utils.BulletLeadingMarginSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SurveyFrameTest {
    /**
     * Each onSurveyPageReady appends, so a page shown again with validation errors becomes a
     * second entry; the first test expects two entries after one rejected next.
     */
    private val pages = mutableListOf<SurveyPage>()
    /**
     * Stays null until onSurveyFinished runs; tests assert null here to show the run did not
     * finish.
     */
    private var finished: Map<String, String>? = null
    private var error: Exception? = null

    /**
     * The callbacks write into the test's fields, and the assertions read those fields right after
     * start() or next() returns, with no waiting.
     */
    private val listener = object : SurveyFrameLifecycleListener {
        override fun onSurveyPageReady(page: SurveyPage) { pages.add(page) }
        override fun onSurveyFinished(page: SurveyPage, values: Map<String, String>) { finished = values }
        override fun onSurveyErrored(page: SurveyPage, values: Map<String, String>, exception: Exception) { error = exception }
        override fun onSurveyQuit(values: Map<String, String>) {}
    }

    /**
     * The listener is assigned before load, and start() is called later, so every page callback
     * reaches the fields.
     */
    private fun loadFrame(serverId: String) = SurveyFrame().apply {
        surveyFrameLifeCycleListener = listener
        load(SurveyFrameConfig(serverId, SurveyPackageFixture.SURVEY_ID))
    }

    /** Ann, 30: answers that pass the first page's checks. */
    private fun startAndAnswerTheFirstPage(frame: SurveyFrame) {
        // start reports the first page with the name and age questions at indexes 0 and 1; next
        // then submits Ann, 30.
        frame.start()
        (pages.last().questions[0] as TextQuestion).value = "Ann"
        (pages.last().questions[1] as NumericQuestion).setValue(30)
        frame.next()
    }

    @Test
    fun runsASurveyPageByPageWithValidationAndAScriptedBranch() {
        // install returns the server id that the frame config and both database lookups are keyed
        // on.
        val serverId = SurveyPackageFixture.install(RuntimeEnvironment.getApplication())
        val frame = loadFrame(serverId)
        assertTrue(frame.start().success)

        // first page: the name is required, the age must lie in 0..120
        var page = pages.last()
        // Only the age is set, to 150, outside 0..120, and the required name stays empty.
        assertEquals(listOf("name", "age"), page.questions.map { it.id })
        (page.questions[1] as NumericQuestion).setValue(150)
        // success only means the call ran; the page is reported again with its errors instead of
        // moving on.
        assertTrue(frame.next().success)
        page = pages.last()
        // Two entries: the first page and its copy that carries the errors.
        assertEquals(2, pages.size)
        assertEquals(listOf("name", "age"), page.questions.map { it.id })
        // single() also checks that each question carries exactly one error.
        assertEquals(ValidationError.REQUIRED, (page.questions[0] as TextQuestion).errors.single().error)
        assertEquals(ValidationError.RANGE, (page.questions[1] as NumericQuestion).errors.single().error)

        // valid answers move on; the script (age >= 18) chooses the adults' page
        (page.questions[0] as TextQuestion).value = "Ann"
        (page.questions[1] as NumericQuestion).setValue(30)
        // With age 30 the branch script (age >= 18) leads to the page with the single 'adult'
        // question.
        frame.next()
        assertEquals(listOf("adult"), pages.last().questions.map { it.id })
        (pages.last().questions[0] as TextQuestion).value = "Nurse"
        frame.next()

        // finished: the answers are in the respondent's database, the respondent waits for upload
        assertEquals(null, error)
        // The finished values carry the respondent's guid, which keys the response and respondent
        // lookups below.
        val guid = finished!!["guid"]!!
        val responses = DbContext.DbContextHolder.getInstance().getResponse()
            .getResponse(serverId, SurveyPackageFixture.SURVEY_ID, guid)
        // Each response is stored under the question id plus "_0", and the numeric answer is
        // stored as the text "30".
        assertEquals("Ann", responses["name_0"])
        assertEquals("30", responses["age_0"])
        assertEquals("Nurse", responses["adult_0"])
        val respondent = DbContext.DbContextHolder.getInstance().getRespondent()
            .getRespondent(serverId, SurveyPackageFixture.SURVEY_ID, guid)!!
        // The fixture leaves the device offline, so the finished respondent stays pending upload.
        assertEquals(UploadStatus.PENDING, respondent.uploadStatus)
        assertEquals("complete", respondent.status.value)
    }

    @Test
    fun aFailingConditionScriptEndsTheSurveyWithAnErrorAndKeepsTheRespondent() {
        // The override replaces the condition script with one that calls f('nobody').get(), and
        // the test expects the error message to mention get.
        val serverId = SurveyPackageFixture.install(RuntimeEnvironment.getApplication(),
            mapOf("GeneratorCode.js" to "function runcode_1__() { return f('nobody').get() >= 18; }"))
        val frame = loadFrame(serverId)
        startAndAnswerTheFirstPage(frame)

        // Only the first page was reported, because the branch failed before a second page could
        // be built.
        assertEquals(1, pages.size)
        assertTrue(error!!.message!!.contains("get"))
        assertEquals(null, finished)
        // After the error, next reports a non-empty message and does not move on.
        assertTrue(frame.next().message.isNotEmpty())
        val pending = DbContext.DbContextHolder.getInstance().getRespondent()
            .getPendingRespondents(serverId, SurveyPackageFixture.SURVEY_ID)
        // The errored respondent is kept and still counts as pending.
        assertEquals(1, pending.size)
    }

    @Test
    fun aPackageZippedWithoutFolderEntriesStillStarts() {
        // With folderEntries false the zip holds file entries only, with no directory entries.
        val serverId = SurveyPackageFixture.install(RuntimeEnvironment.getApplication(), folderEntries = false)
        val frame = loadFrame(serverId)

        assertTrue(frame.start().success)
        assertEquals(listOf("name", "age"), pages.last().questions.map { it.id })
    }

    @Test
    fun aScriptMaySetADefinedCodeOfASingleChoiceQuestion() {
        // One text entry, reused for the question title and both choice labels.
        val choice = """{"l":9,"t":[{"v":"Yes","t":0}]}"""
        // Replaces the adult question with a single-choice declaration that has codes "1" and "2",
        // and uses a script that sets code '2' before returning true.
        val serverId = SurveyPackageFixture.install(RuntimeEnvironment.getApplication(), mapOf(
            "questions/adult.json" to """{"id":"adult","t":1,"dt":0,"const":[],"lq":[],"maskId":0,"cleanOnMasking":false,"a":0,
                "decl":{"adult":{"t":0,"tid":0,"spec":1,"title":[$choice],"text":[],"inst":[],
                "m":[{"c":"1","t":1,"text":[$choice]},{"c":"2","t":1,"text":[$choice]}]}}}""",
            "GeneratorCode.js" to "function runcode_1__() { f('adult').set('2'); return true; }"))
        val frame = loadFrame(serverId)
        startAndAnswerTheFirstPage(frame)

        // Setting a defined code raised no error, and the branch still reached the adult page.
        assertEquals(null, error)
        assertEquals(listOf("adult"), pages.last().questions.map { it.id })
    }

    @Test
    fun styledQuestionTextKeepsNestedListsAndSpans() {
        // A, B and C are numbered items, x is a bullet inside A, and y and z are numbered inside
        // B.
        val lists = QuestionText("<ol><li>A<ul><li>x</li></ul></li><li>B<ol><li>y</li><li>z</li></ol></li><li>C</li></ol>").getSpanned()
        // Picks the list span that starts where the item's letter first occurs; each letter occurs
        // once in the text.
        fun marker(item: String) = lists.getSpans(0, lists.length, BulletLeadingMarginSpan::class.java)
            .single { lists.getSpanStart(it) == lists.indexOf(item) }.number
        // numbered items keep their own count around a nested list; bullets are 0
        assertEquals(listOf(1, 0, 2, 1, 2, 3), listOf("A", "x", "B", "y", "z", "C").map { marker(it) })

        // an inner span with only an underline leaves the outer colour open; an unknown colour is skipped
        val spans = QuestionText("""<span style="color:#FF0000">a<span style="text-decoration:underline">b</span>c</span><span style="color:rgb(0,0,255)">d</span>""").getSpanned()
        assertEquals("abcd", spans.toString().trim())
        // A red span reaching past "c" shows that the underline-only inner span did not close the
        // outer colour.
        assertTrue(spans.getSpans(0, spans.length, ForegroundColorSpan::class.java)
            .any { it.foregroundColor == 0xFFFF0000.toInt() && spans.getSpanEnd(it) > spans.indexOf("c") })
    }
}
