/*
 * Pairs a bank name with the card types listed for it. Setters and getters pass values straight
 * through with no checks.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class BankListData implements Serializable {
    private String bank_name;
    private List<Type_info> type_info;

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setType_info(List<Type_info> type_info) {
        this.type_info = type_info;
    }

    public List<Type_info> getType_info() {
        return type_info;
    }

   /**
    * Inner (non-static) class, so creating one with new needs an enclosing BankListData instance,
    * and each one keeps a reference to it.
    */
   public class Type_info implements Serializable{
        private String id;
        private String card_type_name;
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }


        public void setCard_type_name(String card_type_name) {
            this.card_type_name = card_type_name;
        }

        public String getCard_type_name() {
            return card_type_name;
        }

    }
}
