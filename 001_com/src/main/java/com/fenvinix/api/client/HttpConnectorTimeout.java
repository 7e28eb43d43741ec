/*
 * Fetches a URL on a worker thread and polls it in 500 ms steps, giving up once the timeout has
 * passed. getSite stores the URL, headers, method and body in fields and starts a ConnectSite
 * worker, which reads them and writes the trimmed response into result for getSite to return. A
 * second getSite call on the same instance overwrites the fields an earlier worker reads.
 */
package com.fenvinix.api.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpConnectorTimeout{
    // timeout in milliseconds
    private long timeoutSec=0;
    /**
     * Request headers. When non-empty they also turn on the method choice and the body write in
     * ConnectSite.
     */
    private Hashtable ht=null;
    private String url=null;
    private String result=null;
    private String message=null;
    private String requestMethod=null;
    
    public HttpConnectorTimeout(){
        // With the 500 ms polling in getSite, 30000 allows 60 sleeps, about 30 seconds.
        this.timeoutSec=30000;
        System.gc();
    }
    
    public HttpConnectorTimeout(long $timeoutSec){
        this.timeoutSec=$timeoutSec;
        System.gc();
    }
    
    // Runs the request on a worker thread; returns null if it does not finish within the timeout.
    public String getSite(String $siteUrl, String $requestMethod,Hashtable $headerData,String $message){
        // A null or empty URL returns "" at once, with no thread started.
        if($siteUrl==null || $siteUrl.equals("")){
            return "";
        }
        this.url=$siteUrl;
        this.ht=$headerData;
        this.message=$message;
        this.requestMethod=$requestMethod;
        // Cleared so that a value left by an earlier call is never returned for this one.
        this.result=null;
        try{
            Thread td=new Thread(new ConnectSite());
            td.start();
            // Each pass sleeps 500 ms while the worker lives. A timeout of 2000 allows four
            // sleeps, at i = 0, 500, 1000 and 1500, before the check below.
            for(long i=0;i<this.timeoutSec;i+=500){
                if(td.isAlive()){
                    Thread.sleep(500);
                }
                else{
                    break;
                }
            }
            if(td.isAlive()){
                // The worker is interrupted and null is returned. A worker that finishes later may
                // still write result, but this call has already returned.
                td.interrupt();
                this.result=null;
            }
        }
        catch(Exception e){
            e.printStackTrace();
            this.result=null;
        }
        return this.result;
    }
    
    private class ConnectSite implements Runnable{
        public void run(){
            StringBuffer $sb=new StringBuffer();
            String $result=null;
            HttpConnection $http=null;
            InputStream $is=null;
            OutputStream $os=null;
            try{
                long len=0;
                int ch=0;
                $http=(HttpConnection)Connector.open(url);
                // Each 302 reply that carries a location header is replaced by a connection to
                // that location, so the body is read from the last hop.
                while($http.getResponseCode()==302){
                    if($http.getHeaderField("location")!=null){
                        $http=(HttpConnection)Connector.open($http.getHeaderField("location"));
                    }
                }
                // Headers, method and body are applied only with a non-empty header table. A call
                // with no headers uses the connection's default method and sends no body.
                if(ht!=null && ht.size()>0){
                    Enumeration emt = ht.keys();
                    while(emt.hasMoreElements()){
                        String key=(String) emt.nextElement();
                        $http.setRequestProperty(key,((String) ht.get(key)));
                    }
                    // 1 = POST, 2 = GET, 3 = HEAD
                    switch (Integer.parseInt(requestMethod)) {
                        case 1:
                            $http.setRequestMethod(HttpConnection.POST);
                            break;
                        case 2:
                            $http.setRequestMethod(HttpConnection.GET);
                            break;
                        case 3:
                            $http.setRequestMethod(HttpConnection.HEAD);
                            break;
                    }
                    $os=$http.openOutputStream();
                    $os.write(message.getBytes());
                    $os.flush();
                }
                $is=$http.openInputStream();
                if($is!=null){
                    // Each byte becomes one char in the range 0 to 255, which is why callers
                    // re-encode as ISO-8859-1 before decoding UTF-8.
                    while(( ch= $is.read())!=-1){
                        len=$is.available();
                        $sb.append(((char)ch));
                    }
                    $result = $sb.toString();
                    result=$result.trim();
                }
            }
            catch(IOException ex){
                // A failed connection or read leaves result null, so getSite returns null.
                ex.printStackTrace();
            }
            finally{
                // The stream is closed before its connection.
                try{
                    if ($is != null) {
                        $is.close();
                    }
                    if ($http != null) {
                        $http.close();
                    }
                }
                catch(IOException ex){
                    ex.printStackTrace();
                }
            }
        }
    }
}
