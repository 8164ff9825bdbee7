package com.garlatia.wififtpserver.pro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ServiceRequest;

/** The FTP service: reads the "request" extra of each start and stops itself on type 2. */
public class FTPService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    ServiceRequest req = intent == null ? null : (ServiceRequest) intent.getSerializableExtra("request");
    // request type 2 stops the service
    if (req != null && req.type == 2) {
      stopSelf();
    }
    return START_NOT_STICKY;
  }
}
