/*
 * Stand-in for a data logger, a device that can't be had here. On its own access point a logger
 * takes V5 frames that carry Modbus requests for the inverter behind it on a TCP port (at
 * 10.10.100.254:8899) and AT commands on a UDP port (at 10.10.100.254:48899); this one listens on
 * free ports of 127.0.0.1 instead, which the app's settings LOGGER_TCP_ADDRESS and
 * LOGGER_UDP_ADDRESS point at. Modbus requests to address 1 are answered from a register table;
 * told a router and restarted (AT+Z) it joins that router and reports to the API stand-in, every
 * two seconds for its first minute, as a freshly configured logger sends its first data.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerDevice {

    private static final int MODBUS_ADDRESS = 1;

    private final ApiServer server;
    private final String gsn;
    /** Holding registers: 11 the inverter's run setting, 101 its protection voltage in tenths. */
    public final Map<Integer, Integer> registers = new ConcurrentHashMap<>();
    /** The router and key that the last AT commands named. */
    public volatile String routerSsid;
    public volatile String routerKey;
    private ServerSocket tcp;
    private DatagramSocket udp;
    private volatile boolean running;

    public LoggerDevice(ApiServer server, String gsn) {
        this.server = server;
        this.gsn = gsn;
        registers.put(11, 5);
        registers.put(101, 450);
    }

    public LoggerDevice start() throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        tcp = new ServerSocket(0, 5, local);
        udp = new DatagramSocket(0, local);
        running = true;
        thread(this::acceptLoop);
        thread(this::udpLoop);
        return this;
    }

    public void stop() throws IOException {
        running = false;
        tcp.close();
        udp.close();
    }

    public String tcpAddress() {
        return "127.0.0.1:" + tcp.getLocalPort();
    }

    public String udpAddress() {
        return "127.0.0.1:" + udp.getLocalPort();
    }

    private static void thread(Runnable body) {
        Thread thread = new Thread(body);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket socket = tcp.accept();
                thread(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads V5 frames off one connection and answers each. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (running) {
                if (in.readUnsignedByte() != 0xa5) {
                    continue;
                }
                int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                byte[] header = new byte[8];
                in.readFully(header);
                byte[] data = new byte[length];
                in.readFully(data);
                in.readUnsignedByte();
                in.readUnsignedByte();
                // the data field: a 15-byte prefix, the Modbus request, its CRC
                if (data.length < 15 + 4 + 2) {
                    continue;
                }
                // Only the Modbus request is kept here and its CRC is dropped unchecked, unlike a
                // Modbus device, which ignores a request whose CRC is wrong.
                byte[] request = new byte[data.length - 15 - 2];
                System.arraycopy(data, 15, request, 0, request.length);
                byte[] reply = modbus(request);
                if (reply != null) {
                    out.write(frame(header, reply));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the app closed the link
        }
    }

    /** The Modbus reply to a request, CRC included; null (no answer) for another address. */
    byte[] modbus(byte[] request) {
        if ((request[0] & 0xff) != MODBUS_ADDRESS) {
            return null;
        }
        int function = request[1] & 0xff;
        int register = (request[2] & 0xff) << 8 | request[3] & 0xff;
        int count = request.length >= 6 ? (request[4] & 0xff) << 8 | request[5] & 0xff : 0;
        byte[] reply;
        // Any count of one or more is read here. A Modbus device answers exception 3 to a read of
        // more than 125 registers, and above 127 the byte count in reply[2] no longer fits in a
        // byte.
        if (function == 0x03 && count >= 1 && request.length == 6) {
            reply = new byte[3 + 2 * count];
            reply[2] = (byte) (2 * count);
            for (int i = 0; i < count; i++) {
                int value = registers.getOrDefault(register + i, 0);
                reply[3 + 2 * i] = (byte) (value >> 8);
                reply[4 + 2 * i] = (byte) value;
            }
        } else if (function == 0x10 && count >= 1 && request.length == 7 + 2 * count) {
            for (int i = 0; i < count; i++) {
                registers.put(register + i, (request[7 + 2 * i] & 0xff) << 8 | request[8 + 2 * i] & 0xff);
            }
            reply = new byte[6];
            System.arraycopy(request, 2, reply, 2, 4);
        } else {
            // illegal function or data
            reply = new byte[]{0, (byte) (function | 0x80), function == 0x03 || function == 0x10 ? (byte) 3 : (byte) 1};
        }
        reply[0] = request[0];
        reply[1] = reply.length == 3 ? reply[1] : request[1];
        byte[] withCrc = new byte[reply.length + 2];
        System.arraycopy(reply, 0, withCrc, 0, reply.length);
        int crc = crc(reply);
        withCrc[reply.length] = (byte) crc;
        withCrc[reply.length + 1] = (byte) (crc >> 8);
        return withCrc;
    }

    /** The V5 reply frame: the request's header, a 7-byte data prefix, then the Modbus reply. */
    private static byte[] frame(byte[] requestHeader, byte[] modbus) {
        int length = 7 + modbus.length;
        byte[] frame = new byte[13 + length];
        frame[0] = (byte) 0xa5;
        frame[1] = (byte) length;
        frame[2] = (byte) (length >> 8);
        System.arraycopy(requestHeader, 0, frame, 3, 8);
        // control code: a reply to the request
        frame[3] = 0x10;
        frame[4] = 0x15;
        frame[11] = 0x02;
        System.arraycopy(modbus, 0, frame, 18, modbus.length);
        int sum = 0;
        for (int i = 1; i < frame.length - 2; i++) {
            sum += frame[i] & 0xff;
        }
        frame[frame.length - 2] = (byte) sum;
        frame[frame.length - 1] = 0x15;
        return frame;
    }

    static int crc(byte[] bytes) {
        int crc = 0xffff;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xa001 : crc >>> 1;
            }
        }
        return crc;
    }

    private void udpLoop() {
        byte[] buffer = new byte[512];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String command = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII).trim();
                String answer = at(command);
                if (answer != null) {
                    byte[] bytes = answer.getBytes(StandardCharsets.US_ASCII);
                    udp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The answer to one command of the UDP port, null for none. */
    String at(String command) {
        if (command.equals("WIFIKIT-214028-READ")) {
            return "10.10.100.254,ACCF23009999,HF-LPB100";
        }
        if (command.equals("+ok")) {
            return null;
        }
        if (command.equals("AT+VER")) {
            return "+ok=W1.30\r\n\r\n";
        }
        if (command.startsWith("AT+WSSSID=")) {
            routerSsid = command.substring(10);
            return "+ok\r\n\r\n";
        }
        if (command.startsWith("AT+WSKEY=")) {
            routerKey = command.substring(9);
            return "+ok\r\n\r\n";
        }
        if (command.equals("AT+WMODE=STA")) {
            return "+ok\r\n\r\n";
        }
        if (command.equals("AT+Z")) {
            if (routerSsid != null) {
                thread(this::reportAfterRestart);
            }
            return null;
        }
        return "+ERR=-2\r\n\r\n";
    }

    private void reportAfterRestart() {
        try {
            for (int i = 0; i < 30 && running; i++) {
                Thread.sleep(2000);
                synchronized (server) {
                    JSONObject logger = server.find("loggers", "gsn", gsn);
                    if (logger != null) {
                        logger.put("status", 1);
                        logger.put("config_status", 4);
                        logger.put("last_frame", LocalDateTime.now().withNano(0).format(PlantApi.TIME));
                    }
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
    }
}
