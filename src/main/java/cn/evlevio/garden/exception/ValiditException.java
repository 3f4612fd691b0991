/*
 * Unchecked exception whose message is a validation code such as A02001.
 */
package cn.evlevio.garden.exception;

/**
 * 非法异常类
 * <p>
 * ValiditException是对应非法操作定义的异常类
 * </p>
 * 
 */
public class ValiditException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ValiditException(String msg) {
        super(msg);
    }
}
