package cd.formula;

/**
 * A formula that is represented by a symbol.
 */
abstract public class Function extends Formula {

    /**
     * Returns the symbol associated with the given function.
     */
    public abstract char getSymbol();

}
