/*
 * Reads Java ME system properties to describe the handset. Each static getter fetches one
 * property, stores it in the matching public static field and returns it. Each isSupportJSR method
 * reports whether the properties it checks are present. The static fields start null and are set
 * here only by their getters, so a field holds the value seen on its getter's last call and is not
 * updated as the platform changes. getUserAgent also supplies the ua parameter that both billing
 * clients append to their queries, and any property the platform does not define comes back null.
 */
package com.fenvinix.api.client;

public class ClientPhone{

  /**
   * Cache fields, one per getter below. Each is null until its getter runs, and null again if that
   * property is absent.
   */
  public static String userAgent = null;
  public static String encode = null;
  public static String configuration = null;
  public static String profiles = null;
  public static String locale = null;
  public static String fileConectionVersion = null;
  public static String fileSeparator = null;
  public static String pimVersion = null;
  public static String commports = null;
  public static String hostname = null;
  public static String smsc = null;
  public static String smartcardslots = null;
  public static String locationVersion = null;
  public static String sipVersion = null;
  public static String m3gVersion = null;
  public static String jtwiVersion = null;
  public static String mmsc = null;
  public static String chapiVersion = null;
  public static String mediaVersion = null;
  public static String bluetoothVersion = null;
  public static String globalVersion = null;
  public static String supportsMixing = null;
  public static String supportsAudioCapture = null;
  public static String supportsVideoCapture = null;
  public static String supportsRecording = null;
  public static String audioEncodings = null;
  public static String videoEncodings = null;
  public static String snapshotEncodings = null;
  public static String streamableContents = null;
  /**
   * Directory entries for photos, videos, tones, memory card and private storage, followed by
   * their *Name counterparts.
   */
  public static String dirPhotos = null;
  public static String dirVideos = null;
  public static String dirTones = null;
  public static String dirMemorycard = null;
  public static String dirPrivate = null;
  public static String dirPhotosName = null;
  public static String dirVideosName = null;
  public static String dirTonesName = null;
  public static String dirMemoryCardName = null;
  

  
  /**
   * True only when platform, encoding, configuration and profiles are all defined and the
   * configuration contains "CLDC-1.0". The null checks come first so the && chain stops before
   * indexOf could run on null, and getConfiguration also refreshes the configuration field.
   */
  public boolean isSupportJSR30(){
    boolean $result = false;
    if (System.getProperty("microedition.platform") != null 
      && System.getProperty("microedition.encoding") != null 
      && System.getProperty("microedition.configuration") != null 
      && System.getProperty("microedition.profiles") != null 
      && getConfiguration().indexOf("CLDC-1.0") > -1){
      $result = true;
    }
    // $result starts false, so any missing property or failed match returns false.
    return $result;
  }  
  
  /**
   * True when locale and profiles are defined and profiles contains "MIDP-1.0". A value such as
   * "MIDP-2.0 MIDP-1.0" passes both this check and isSupportJSR118.
   */
  public boolean isSupportJSR37(){
    boolean $result = false;
    if (System.getProperty("microedition.locale") != null 
      && System.getProperty("microedition.profiles") != null
      && getProfiles().indexOf("MIDP-1.0") > -1){
      $result = true;
    }
    return $result;
  } 
  
  /**
   * Checks only that the FileConnection version, file separator and PIM version are all defined;
   * their values are not inspected.
   */
  public boolean isSupportJSR75(){
    boolean $result = false;
    if (System.getProperty("microedition.io.file.FileConnection.version") != null 
      && System.getProperty("file.separator") != null 
      && System.getProperty("microedition.pim.version") != null){
      $result = true;
    }
    return $result;
  }  
  
  /**
   * Needs locale, profiles, commports and hostname all defined and "MIDP-2.0" inside profiles, so
   * a device reporting just "MIDP-1.0" fails here.
   */
  public boolean isSupportJSR118(){
    boolean $result = false;
    if (System.getProperty("microedition.locale") != null 
      && System.getProperty("microedition.profiles") != null 
      && System.getProperty("microedition.commports") != null 
      && System.getProperty("microedition.hostname") != null 
      && getProfiles().indexOf("MIDP-2.0") > -1){
      $result = true;
    }
    return $result;
  } 
  
  /**
   * The presence of the SMS service-center property is the only test.
   */
  public boolean isSupportJSR120(){
    boolean $result = false;
    if (System.getProperty("wireless.messaging.sms.smsc") != null){
      $result = true;
    }
    return $result;
  }    
  
  /**
   * Uses the same four-property test as isSupportJSR30 but matches "CLDC-1.1". "CLDC-1.1" does not
   * contain "CLDC-1.0", so the two checks agree only if the string names both.
   */
  public boolean isSupportJSR139(){
    boolean $result = false;
    if (System.getProperty("microedition.platform") != null 
      && System.getProperty("microedition.encoding") != null 
      && System.getProperty("microedition.configuration") != null 
      && System.getProperty("microedition.profiles") != null 
      && getConfiguration().indexOf("CLDC-1.1") > -1){
      $result = true;
    }
    return $result;
  }   
  
  /**
   * A defined smartcard-slots property counts as support, even when its value is an empty string.
   */
  public boolean isSupportJSR177(){
    boolean $result = false;
    if (System.getProperty("microedition.smartcardslots") != null){
      $result = true;
    }
    return $result;
  }   
  
  /**
   * Only checks that the location API version property exists.
   */
  public boolean isSupportJSR179(){
    boolean $result = false;
    if (System.getProperty("microedition.location.version") != null){
      $result = true;
    }
    return $result;
  }      
  
  /**
   * Only checks that the SIP version property exists.
   */
  public boolean isSupportJSR180(){
    boolean $result = false;
    if (System.getProperty("microedition.sip.version") != null){
      $result = true;
    }
    return $result;
  }  
  
  /**
   * Any value of the M3G version property counts; no version comparison is made.
   */
  public boolean isSupportJSR184(){
    boolean $result = false;
    if (System.getProperty("microedition.m3g.version") != null){
      $result = true;
    }
    return $result;
  } 
  
  /**
   * Only checks that the JTWI version property exists.
   */
  public boolean isSupportJSR185(){
    boolean $result = false;
    if (System.getProperty("microedition.jtwi.version") != null){
      $result = true;
    }
    return $result;
  }  
    
  /**
   * Same shape as isSupportJSR37, but looks for "IMP-1.0" in profiles.
   */
  public boolean isSupportJSR195(){
    boolean $result = false;
    if (System.getProperty("microedition.locale") != null 
      && System.getProperty("microedition.profiles") != null
      && getProfiles().indexOf("IMP-1.0") > -1){
      $result = true;
    }
    return $result;
  } 
  
  /**
   * Requires both the SMS and MMS service-center properties, so it is stricter than
   * isSupportJSR120.
   */
  public boolean isSupportJSR205(){
    boolean $result = false;
    if (System.getProperty("wireless.messaging.sms.smsc") != null 
      && System.getProperty("wireless.messaging.mms.mmsc") != null){
      $result = true;
    }
    return $result;
  }    
  
  /**
   * Reads CHAPI-Version directly rather than through getChapiVersion, so the chapiVersion field is
   * left unchanged.
   */
  public boolean isSupportJSR211(){
    boolean $result = false;
    if (System.getProperty("CHAPI-Version") != null){
      $result = true;
    }
    return $result;
  }    
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.platform
  *<br>return String
  ***/
  public static String getUserAgent(){
      // Every call re-reads the property and overwrites userAgent. CCNETClient and CHTClient call
      // this to fill the ua query parameter.
      String $result = null;
      $result = System.getProperty("microedition.platform");
      userAgent = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.encoding
  *<br>return String
  ***/
  public static String getEncode(){
      // Overwrites encode on each call, so a null result clears a value cached earlier.
      String $result = null;
      $result = System.getProperty("microedition.encoding");
      encode = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.configuration
  *<br>return String
  ***/
  public static String getConfiguration(){
      // Also called by isSupportJSR30 and isSupportJSR139, which refresh the configuration field
      // as a side effect.
      String $result = null;
      $result = System.getProperty("microedition.configuration");
      configuration = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.profiles
  *<br>return String
  ***/
  public static String getProfiles(){
      // Called by isSupportJSR37, isSupportJSR118 and isSupportJSR195, so those checks update
      // profiles too.
      String $result = null;
      $result = System.getProperty("microedition.profiles");
      profiles = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.locale
  *<br>return String
  ***/
  public static String getLocale(){
      String $result = null;
      $result = System.getProperty("microedition.locale");
      locale = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.io.file.FileConnection.version
  *<br>return String
  ***/
  public static String getFileConectionVersion(){
      // The property key spells Connection in full, while the method and the field use
      // fileConectionVersion.
      String $result = null;
      $result = System.getProperty("microedition.io.file.FileConnection.version");
      fileConectionVersion = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties file.separator
  *<br>return String
  ***/
  public static String getFileSeparator(){
      String $result = null;
      // Returns null on a platform that does not define file.separator. isSupportJSR75 needs this
      // value to be non-null.
      $result = System.getProperty("file.separator");
      fileSeparator = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.pim.version
  *<br>return String
  ***/
  public static String getPimVersion(){
      String $result = null;
      $result = System.getProperty("microedition.pim.version");
      pimVersion = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.commports
  *<br>return String
  ***/
  public static String getCommports(){
      String $result = null;
      $result = System.getProperty("microedition.commports");
      commports = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.hostname
  *<br>return String
  ***/
  public static String getHostname(){
      String $result = null;
      $result = System.getProperty("microedition.hostname");
      hostname = $result;
      return $result;
  }
  /**
  *<br>Description:<br>
  *<br>get system properties wireless.messaging.sms.smsc
  *<br>return String
  ***/
  public static String getSmsc(){
      // The same property decides isSupportJSR120, but that check reads it directly and does not
      // update smsc.
      String $result = null;
      $result = System.getProperty("wireless.messaging.sms.smsc");
      smsc = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.smartcardslots
  *<br>return String
  ***/
  public static String getSmartcardslots(){
      String $result = null;
      $result = System.getProperty("microedition.smartcardslots");
      smartcardslots = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.location.version
  *<br>return String
  ***/
  public static String getLocationVersion(){
      String $result = null;
      $result = System.getProperty("microedition.location.version");
      locationVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.sip.version
  *<br>return String
  ***/
  public static String getSipVersion(){
      String $result = null;
      $result = System.getProperty("microedition.sip.version");
      sipVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.m3g.version
  *<br>return String
  ***/
  public static String getM3gVersion(){
      String $result = null;
      $result = System.getProperty("microedition.m3g.version");
      m3gVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.jtwi.version
  *<br>return String
  ***/
  public static String getJtwiVersion(){
      String $result = null;
      $result = System.getProperty("microedition.jtwi.version");
      jtwiVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties wireless.messaging.mms.mmsc
  *<br>return String
  ***/
  public static String getMmsc(){
      String $result = null;
      // isSupportJSR205 needs this property and the SMS service-center property both non-null.
      $result = System.getProperty("wireless.messaging.mms.mmsc");
      mmsc = $result;
      return $result;
  }

  /**
  *<br>Description:<br>
  *<br>get system properties CHAPI-Version
  *<br>return String
  ***/
  public static String getChapiVersion(){
      String $result = null;
      $result = System.getProperty("CHAPI-Version");
      chapiVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.media.version
  *<br>return String
  ***/
  public static String getMediaVersion(){
      String $result = null;
      $result = System.getProperty("microedition.media.version");
      mediaVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties Bluetooth.api.version
  *<br>return String
  ***/
  public static String getBluetoothVersion(){
      String $result = null;
      // The key starts with a capital B, and system property names are case-sensitive.
      $result = System.getProperty("Bluetooth.api.version");
      bluetoothVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties microedition.global.version
  *<br>return String
  ***/
  public static String getGlobalVersion(){
      String $result = null;
      $result = System.getProperty("microedition.global.version");
      globalVersion = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties supports.mixing
  *<br>return String
  ***/
  public static String getSupportsMixing(){
      String $result = null;
      // Returns the property string as it is, such as "true" or "false", without converting it to
      // a boolean.
      $result = System.getProperty("supports.mixing");
      supportsMixing = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties supports.audio.capture
  *<br>return String
  ***/
  public static String getSupportsAudioCapture(){
      String $result = null;
      $result = System.getProperty("supports.audio.capture");
      supportsAudioCapture = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties supports.video.capture
  *<br>return String
  ***/
  public static String getSupportsVideoCapturen(){
      String $result = null;
      // The method name ends in "Capturen" while the field is supportsVideoCapture, and callers
      // must use that spelling.
      $result = System.getProperty("supports.video.capture");
      supportsVideoCapture = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties supports.recording
  *<br>return String
  ***/
  public static String getSupportsRecording(){
      String $result = null;
      $result = System.getProperty("supports.recording");
      supportsRecording = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties audio.encodings
  *<br>return String
  ***/
  public static String getAudioEncodings(){
      String $result = null;
      // Returns the platform's whole encodings string in one piece; splitting it into entries is
      // left to the caller.
      $result = System.getProperty("audio.encodings");
      audioEncodings = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties video.encodings
  *<br>return String
  ***/
  public static String getVideoEncodings(){
      String $result = null;
      $result = System.getProperty("video.encodings");
      videoEncodings = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties video.snapshot.encodings
  *<br>return String
  ***/
  public static String getSnapshotEncodings(){
      String $result = null;
      $result = System.getProperty("video.snapshot.encodings");
      snapshotEncodings = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties streamable.contents
  *<br>return String
  ***/
  public static String getStreamableContents(){
      String $result = null;
      $result = System.getProperty("streamable.contents");
      streamableContents = $result;
      return $result;
  }
  
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.photos
  *<br>return String
  ***/
  public static String getDirPhotos(){
      String $result = null;
      // Returns the platform's directory string unchanged, with no check of its form or of a
      // trailing separator.
      $result = System.getProperty("fileconn.dir.photos");
      dirPhotos = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.videos
  *<br>return String
  ***/
  public static String getDirVideos(){
      String $result = null;
      $result = System.getProperty("fileconn.dir.videos");
      dirVideos = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.tones
  *<br>return String
  ***/
  public static String getDirTones(){
      String $result = null;
      $result = System.getProperty("fileconn.dir.tones");
      dirTones = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.memorycard
  *<br>return String
  ***/
  public static String getDirMemorycard(){
      String $result = null;
      $result = System.getProperty("fileconn.dir.memorycard");
      dirMemorycard = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.private
  *<br>return String
  ***/
  public static String getDirPrivate(){
      // Like the other directory getters, returns null when the platform defines no private
      // directory.
      String $result = null;
      $result = System.getProperty("fileconn.dir.private");
      dirPrivate = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.photos.name
  *<br>return String
  ***/
  public static String getDirPhotosName(){
      String $result = null;
      // The *Name getters mirror the directory getters above and cache into their own *Name
      // fields.
      $result = System.getProperty("fileconn.dir.photos.name");
      dirPhotosName = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.videos.name
  *<br>return String
  ***/
  public static String getDirVideosName(){
      String $result = null;
      $result = System.getProperty("fileconn.dir.videos.name");
      dirVideosName = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.tones.name
  *<br>return String
  ***/
  public static String getDirTonesName(){
      String $result = null;
      $result = System.getProperty("fileconn.dir.tones.name");
      dirTonesName = $result;
      return $result;
  }
  
  /**
  *<br>Description:<br>
  *<br>get system properties fileconn.dir.memorycard.name
  *<br>return String
  ***/
  public static String getDirMemoryCardName(){
      String $result = null;
      // Like every getter here, it checks no cached value first, so each call re-queries the
      // platform.
      $result = System.getProperty("fileconn.dir.memorycard.name");
      dirMemoryCardName = $result;
      return $result;
  }

}
