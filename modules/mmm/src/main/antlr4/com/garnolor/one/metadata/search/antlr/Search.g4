/*
 * Search expression language (AQL). Rules and tokens as used by SearchListener and the visitors in
 * com.garnolor.one.metadata.search; the concrete syntax follows SearchSerializer, e.g.
 * (name = 'x') AND ($parent { $type IN ('a', 'b') }), columns { any(name LIKE 'c%') }, count(true) > 2.
 */
grammar Search;

search
    : nodeConditionWithAlias? EOF
    ;

nodeConditionWithAlias
    : nodeCondition alias?
    ;

alias
    : AS IDENTIFIER
    ;

nodeCondition
    : LPAREN nodeCondition RPAREN
    | NOT nodeCondition
    | nodeCondition AND nodeCondition
    | nodeCondition OR nodeCondition
    | simpleNodeCondition
    ;

simpleNodeCondition
    : trivialCondition
    | propertyNull
    | scalarPropertyCondition
    | singleNodeCondition
    | arrayNodesCondition
    ;

trivialCondition
    : BOOLEAN
    ;

propertyNull
    : identifier nullCondition
    ;

nullCondition
    : EQ_OPERATOR NULL
    | NE_OPERATOR NULL
    ;

scalarPropertyCondition
    : identifier scalarCondition
    ;

singleNodeCondition
    : identifier traverseNodeWithAlias
    ;

traverseNodeWithAlias
    : LBRACE nodeCondition RBRACE alias?
    | DOT simpleNodeCondition
    ;

arrayNodesCondition
    : identifier traverseNodes
    | backReferenceIdentifier traverseNodes
    ;

traverseNodes
    : LBRACE nodesCondition RBRACE
    | DOT simpleNodesCondition
    ;

nodesCondition
    : LPAREN nodesCondition RPAREN
    | NOT nodesCondition
    | nodesCondition AND nodesCondition
    | nodesCondition OR nodesCondition
    | simpleNodesCondition
    ;

simpleNodesCondition
    : ALL LPAREN nodeConditionWithAlias RPAREN
    | NONE LPAREN nodeConditionWithAlias RPAREN
    | ANY LPAREN nodeConditionWithAlias? RPAREN
    | COUNT LPAREN nodeConditionWithAlias? RPAREN scalarCondition
    ;

scalarCondition
    : LPAREN scalarCondition RPAREN
    | NOT scalarCondition
    | scalarCondition AND scalarCondition
    | scalarCondition OR scalarCondition
    | simpleScalarCondition
    ;

simpleScalarCondition
    : operatorCondition
    | inCondition
    ;

operatorCondition
    : operator parameter
    ;

operator
    : EQ_OPERATOR
    | NE_OPERATOR
    | OPERATOR
    ;

parameter
    : NUMBER
    | STRING
    | BOOLEAN
    ;

inCondition
    : IN LPAREN parameter (COMMA parameter)* RPAREN
    ;

identifier
    : IDENTIFIER
    | SYSTEM_IDENTIFIER
    ;

backReferenceIdentifier
    : AT IDENTIFIER? (LPAREN identifier RPAREN)?
    ;

// keywords (case-insensitive)
AND : A N D | '&&' ;
OR : O R | '||' ;
NE_OPERATOR : '!=' | '<>' | N E Q | N E | I S [ \t]+ N O T ;
NOT : N O T ;
IN : I N ;
AS : A S ;
NULL : N U L L ;
ALL : A L L ;
NONE : N O N E ;
ANY : A N Y ;
COUNT : C O U N T ;
BOOLEAN : T R U E | F A L S E ;
EQ_OPERATOR : '=' | '==' | I S | E Q ;
OPERATOR : '<' | '<=' | '>' | '>=' | '~' | L T | L T E | L E | G T | G T E | G E | L I K E | M A T C H ;

LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
COMMA : ',' ;
DOT : '.' ;
AT : '@' ;

NUMBER
    : [+-]? '0' [xX] HEX_DIGIT+
    | [+-]? DIGIT+ ('.' DIGIT*)? EXPONENT?
    | [+-]? '.' DIGIT+ EXPONENT?
    ;

STRING
    : '\'' ( '\\' . | ~['\\\r\n] )* '\''
    | '"' ( '\\' . | ~["\\\r\n] )* '"'
    ;

SYSTEM_IDENTIFIER : '$' IDENTIFIER_START IDENTIFIER_PART* ;
IDENTIFIER : IDENTIFIER_START IDENTIFIER_PART* ;

WS : [ \t\r\n]+ -> skip ;

fragment IDENTIFIER_START : [a-zA-Z_] ;
fragment IDENTIFIER_PART : [a-zA-Z0-9_] ;
fragment DIGIT : [0-9] ;
fragment HEX_DIGIT : [0-9a-fA-F] ;
fragment EXPONENT : [eE] [+-]? DIGIT+ ;

fragment A : [aA] ; fragment C : [cC] ; fragment D : [dD] ; fragment E : [eE] ; fragment F : [fF] ;
fragment G : [gG] ; fragment H : [hH] ; fragment I : [iI] ; fragment K : [kK] ; fragment L : [lL] ;
fragment M : [mM] ; fragment N : [nN] ; fragment O : [oO] ; fragment Q : [qQ] ; fragment R : [rR] ;
fragment S : [sS] ; fragment T : [tT] ; fragment U : [uU] ; fragment Y : [yY] ;
