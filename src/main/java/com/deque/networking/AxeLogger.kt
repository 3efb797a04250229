/*
 * Routes the SDK's diagnostic messages through one replaceable logger held in the companion
 * object. Each public method builds a fixed message for one scenario and sends it through either
 * the log or the error channel, both tagged with the same TAG. The logger is a mutable property
 * read on every call, so replacing it redirects all later messages. logNetworkError is the one
 * method that branches: it inspects the exception and picks either the authentication message or
 * the generic network message. A few methods also print a stack trace straight to standard error,
 * outside the logger.
 */
package com.deque.networking

import com.deque.networking.models.devtools.serializable.AxeDevToolsResultKey
import retrofit2.HttpException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Used for logging different type of events at different places.
 */
class AxeLogger {


    /**
     * Holds all state and behaviour, so callers use these methods without creating an AxeLogger;
     * the logger property starts as DefaultLogger and can be swapped for a custom LoggerInterface.
     */
    companion object {
        /**
         * Default Logger to throw errors or log messages.
         */
        var logger: LoggerInterface = DefaultLogger()

        /**
         * One tag is shared by both channels, so every message from this class can be filtered
         * together.
         */
        private val TAG = "Axe DevTools Android"

        private fun log(msg: String) {
            logger.log(TAG, msg)
        }

        private fun error(msg: String) {
            logger.error(TAG, msg)
        }

        //Methods to log different type of scenarios.

        fun uncaughtExceptionWhileScanning(e: Throwable) {
            error("Uncaught Exception while scanning.")
            // The stack trace goes to standard error directly, so a custom logger receives only
            // the short message, not the trace.
            e.printStackTrace()
        }

        fun notAuthenticated(e: Throwable) {
            // When the exception has no message, Kotlin's nullable string concatenation puts the
            // text "null" in front of the sentence.
            error(e.message + " User is not authenticated! Please use valid api key or credentials before connecting.")
        }

        fun invalidSubscription(redirectUrl: String) {
            error("User has not accepted Terms & Conditions, please visit: ${redirectUrl} to accept.")
        }

        fun notAuthenticatedAtScan() {
            error("Could not start the scan because the network client isn't authenticated yet. Please reconnect again.")
        }

        fun scanNotReturningBecauseResultIsNull() {
            log("Scan returning null because scan result is incomplete.")
        }

        fun activityContentNotFoundAtScanTime() {
            log("Could not scan because it could not find contentView of Activity.")
        }

        fun networkError(e: Throwable) {
            error("Network Error: ${e.message}")
        }

        fun sessionCreationError(e: Throwable) {
            error("Failed to create a session Id, please check that the product ID you have provided is correct.: ${e.message}")
        }

        fun clientNotInitialized() {
            log("Network Client is not initialized! Try connecting again.")
        }

        fun instrumentationRegistryIsNull() {
            log("Could not scan, please provide Instrumentation Registry.")
        }

        fun nodeInfoIsNull() {
            log("Could not scan, please make sure that entire view is populated on the screen before scanning.")
        }

        fun serverDown() {
            log("Could not connect to the Dashboard, please run the app again.")
        }


        fun logNetworkError(e: Throwable) {
            // Only an HttpException whose message contains 401 counts as an authentication
            // failure. For example, a message like "HTTP 401 Unauthorized" goes to
            // notAuthenticated, while "HTTP 500" or a non-HTTP exception mentioning 401 goes to
            // networkError.
            if ((e is HttpException) && e.message?.contains("401") == true) {
                AxeLogger.notAuthenticated(e)
            } else {
                AxeLogger.networkError(e)
            }
        }

        fun errorWhileDoingPixelCopy(e: Throwable) {
            log("Error while taking screenshot on the view, trying canvas instead, ${e.message}")
        }

        fun errorWhileScreenshot(e: Throwable) {
            log("Error while using canvas to take screenshot on the view, ${e.message}")
        }

        fun errorWhileCreatingScreenshot(e: Throwable) {
            log("Error while capturing and creating screenshot: ${e.message}")
        }

        fun errorWhileSaving(e: Throwable) {
            error("Error while saving file: ${e.message}")
        }

        fun errorWhileRunningMLkitTextDetection(e: Throwable) {
            log("Error while running mlKit Text Detection: ${e.message}")
        }

        fun axeResultSavedAt(location: String?) {
            log("AxeResult saved at: $location")
        }

        fun noClassDefFoundError(msg:String,e:Throwable){
            // The caller-supplied msg describes the location; a null localizedMessage appears as
            // "null".
            log("${e.localizedMessage} at $msg")
        }

        fun resourceNameNotFound(resId:String){
            log("Resource Name not found this view with id: $resId")
        }

        fun errorWhileRunningComposeAxeRule(ruleId: String, e: Throwable) {
            log ("$ruleId incomplete, error reason: ${e.localizedMessage}")
        }

        fun deleteResultFailure (resultKey: AxeDevToolsResultKey, e: Throwable) {
            // Only the resultId of the key is reported.
            error("Could not delete result with id ${resultKey.resultId}: ${e.localizedMessage}")
        }

        fun errorWhileBuildingView(e: Exception) {
            log ("Error while creating Axe View: ${e.localizedMessage}")
        }

        fun errorWhileCreatingAxeContext(e: Exception) {
            // Unlike the other handlers, this one embeds the full stack trace text in the message,
            // so a custom logger receives the trace.
            log("Error while creating Axe Context: ${e.stackTraceToString()}")
        }
        fun errorWhileSettingComposeTestRule(e: Exception) {
            log ("Error while setting Compose Test Rule: ${e.localizedMessage}")
        }

        fun errorWhileSettingEmptyComposeTestRule(e: Exception){
            log ("Error while setting Empty Compose Test Rule: ${e.localizedMessage}")
        }

        fun dialogInflationTimeout(e: TimeoutCancellationException) {
            log("AxeDevTools timed out while attempting to scan your dialog.")
            // As with the scan handlers, the trace bypasses the logger and goes to standard error.
            e.printStackTrace()
        }

        fun screenRotationTimeout(e: TimeoutCancellationException) {
            log("AxeDevTools was unable to rotate your application.")
            e.printStackTrace()
        }
    }

}
