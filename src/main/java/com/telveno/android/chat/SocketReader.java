/*
 * Opens a raw TCP connection on a background thread as soon as an instance is constructed, and
 * reads from it until the server closes the stream. The bytes read are appended to an in-memory
 * buffer. The finally block closes the socket whether reading ends normally or with an
 * IOException.
 */
package com.telveno.android.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class SocketReader {

    public SocketReader() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = null;
                try {
                    socket = new Socket("dmobile.shop.example", 9443);
                    socket.setKeepAlive(true);
                    InputStream ins = socket.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Each read takes up to 512 bytes. read blocks until data arrives, so the
                    // thread lives as long as the server keeps the connection open.
                    byte[] buffer = new byte[512];
                    int read;
                    while (true) {
                        read = ins.read(buffer);
                        // -1 signals end of stream, which ends the loop and leads to the close
                        // below.
                        if (read == -1) break;
                        bos.write(buffer, 0, read);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }

}
