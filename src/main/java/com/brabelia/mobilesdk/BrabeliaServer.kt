/*
 * Registers survey servers in the SDK database and creates a folder for each one. configure looks
 * up a stored server by host, client id and secret, keeps its stored name if one is found, saves
 * the record through createOrUpdate, and then creates a folder keyed by the returned serverId.
 * Each regional helper calls configure with a fixed name and host and caches the result in a
 * lateinit field, so reading a region property before calling its configure function throws.
 * Everything depends on the database and core holders that BrabeliaSDK.Setup.configure fills.
 */
package com.brabelia.mobilesdk

import com.brabelia.mobilesdk.core.CoreContext
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.database.externals.Server

object BrabeliaServer {

  fun configure(name: String, host: String, clientId: String, clientSecret: String): Server {
    val existingServer = DbContext.DbContextHolder.getInstance().getServer().getServer(host, clientId, clientSecret)
    // For example, if the stored record is named "Main" and the caller passes "US", the name stays
    // "Main"; the name argument is used only for a new record.
    val hostName = existingServer?.name ?: name
    val server = DbContext.DbContextHolder.getInstance().getServer().createOrUpdate(hostName, host, clientId, clientSecret)
    // The folder is keyed by the serverId that createOrUpdate returns, so it matches the saved
    // record.
    CoreContext.CoreContextAccessor.requireInstance().path.createServerFolder(server.serverId)
    return server
  }

  /**
   * Read from the database on every access, so servers registered by configure appear without any
   * caching.
   */
  val servers: List<Server>
    get() = DbContext.DbContextHolder.getInstance().getServer().getServerList()

  /**
   * Returns null when no server has this id.
   */
  fun getServer(serverId: String): Server? = DbContext.DbContextHolder.getInstance().getServer().getServer(serverId)

  private lateinit var serverUs: Server

  fun configureUS(clientId: String, clientSecret: String) {
    serverUs = configure("US", "us.survey-server.example", clientId, clientSecret)
  }

  /**
   * Throws UninitializedPropertyAccessException until configureUS has run.
   */
  val US: Server
    get() = serverUs

  private lateinit var serverUk: Server

  fun configureUK(clientId: String, clientSecret: String) {
    serverUk = configure("UK", "uk.survey-server.example", clientId, clientSecret)
  }

  val UK: Server
    get() = serverUk

  private lateinit var serverNordic: Server

  fun configureNordic(clientId: String, clientSecret: String) {
    serverNordic = configure("Nordic", "nordic.survey-server.example", clientId, clientSecret)
  }

  val NORDIC: Server
    get() = serverNordic

  private lateinit var serverAustralia: Server

  fun configureAustralia(clientId: String, clientSecret: String) {
    // The host can be overridden through a JVM system property; the default host is used only when
    // that property is unset.
    serverAustralia = configure("Australia", System.getProperty("brabelia.host.australia", "au.survey-server.example"), clientId, clientSecret)
  }

  val AUSTRALIA: Server
    get() = serverAustralia

  private lateinit var serverCanada: Server

  fun configureCanada(clientId: String, clientSecret: String) {
    serverCanada = configure("Canada", "ca.survey-server.example", clientId, clientSecret)
  }

  val CANADA: Server
    get() = serverCanada

  private lateinit var serverGermany: Server

  fun configureGermany(clientId: String, clientSecret: String) {
    serverGermany = configure("Germany", "de.survey-server.example", clientId, clientSecret)
  }

  val GERMANY: Server
    get() = serverGermany

  private lateinit var serverInsights: Server

  fun configureInsights(clientId: String, clientSecret: String) {
    serverInsights = configure("Insights", "reporting.survey-server.example", clientId, clientSecret)
  }

  val INSIGHTS: Server
    get() = serverInsights

  private lateinit var serverHxPlatform: Server

  fun configureHxPlatform(clientId: String, clientSecret: String) {
    serverHxPlatform = configure("HX Platform (Primary)", "platform.survey-server.example", clientId, clientSecret)
  }

  val HX_PLATFORM: Server
    get() = serverHxPlatform

  private lateinit var serverHxAustralia: Server

  fun configureHxAustralia(clientId: String, clientSecret: String) {
    serverHxAustralia = configure("HX Platform (Australia)", "au.platform.survey-server.example", clientId, clientSecret)
  }

  val HX_AUSTRALIA: Server
    get() = serverHxAustralia
}
