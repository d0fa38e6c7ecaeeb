/*
 * Lists account states, each with a numeric code and a display label.
 */
package com.telvirix.likya.bbfp.model;

public enum AccountStatus
{
    /**
     * The codes are 0, 1, 2, 4, 5 and 6; no constant uses 3.
     */
    SUSPENDED(0),
    ACTIVE(1),
    DEACTIVATED(2),
    DELETED(4),
    REGISTERING(5),
    CREATING(6);

    private final Integer status;
    
    AccountStatus(Integer status)
    {
         this.status = status;
    }
    
    public String getLabel()
    {
        // Switches on the unboxed code. Every constant has its own case, so the empty-string
        // default is never reached by the constants defined here.
        switch(status)
        {
        	case 0: // SUSPENDED:
        		return "Suspended";
        	case 1: // ACTIVE:
        		return "Active";
            case 2: // DEACTIVATED:
                return "Deactivated";
            case 4: // DELETED:
        		return "Deleted";
        	case 5: // REGISTERING:
        		return "Registering";
        	case 6: // CREATING:
        		return "Creating";
            default:
                return "";
        }
    }

    @Override
    public String toString()
    {
        // Printing ACTIVE yields "Active", while valueOf still needs the constant name, not the
        // label.
        return getLabel();
    }
}
