package javax.microedition.io;

/**
 * 连接 (AndroidSystem.open 返回的 http:, sms:, socket: 连接的共同类型)
 */
public interface Connection {
}
